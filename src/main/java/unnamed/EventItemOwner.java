package unnamed;

/**
 * Holds the alarm definitions a read delivers: emptied before, filled with each definition.
 */
public interface EventItemOwner
{
    void clearItems();

    void addItem(FlowItem item);
}
