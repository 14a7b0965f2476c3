package unnamed;

/**
 * The alarm level of each node of the terminal, shown beside the node in the module views.
 */
public interface Model extends ChangeListener4
{
    AlarmSeverity getLevel(Badge badge);
}
