package unnamed;

/**
 * A job the terminal model runs after it switched to another terminal address.
 */
public interface Task
{
    void execute();
}
