package unnamed;

/**
 * The filter the terminal's events are shown through, as a pair's task details (TaskDetails) take
 * it.
 */
public interface EventFilter extends ChangeListener4
{
}
