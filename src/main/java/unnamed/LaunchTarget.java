package unnamed;

/**
 * Opens the program in a window of its own for the terminal at an address (the partner unit).
 */
public interface LaunchTarget
{
    void launch(Direction address);
}
