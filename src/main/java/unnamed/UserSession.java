package unnamed;

/**
 * The session of the user logged on to the terminal, as a pair's task view (TaskView) takes it.
 */
public interface UserSession extends ChangeListener4
{
}
