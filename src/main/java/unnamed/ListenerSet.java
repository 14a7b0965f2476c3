package unnamed;

/**
 * The listeners of a sort order or filter, told of its changes in the order they were added.
 */
public class ListenerSet extends ListenerList
{
}
