package unnamed;

/**
 * The event chosen in an event list, and whether the list follows the newest entry. It accepts
 * every record; its listeners hear when the choice or the following changes.
 */
public final class EventSelection extends EventSource
{
    private EventRecord selected;
    private boolean autoScroll;

    public EventSelection(String name, boolean autoScroll)
    {
        super(name);
        this.autoScroll = autoScroll;
    }

    public boolean accepts(EventRecord record)
    {
        return true;
    }

    /** Chooses the record (null: none). */
    public void select(EventRecord record)
    {
        if (record == selected || (record != null && record.equals(selected)))
            return;
        selected = record;
        notifyListeners();
    }

    /** The record chosen, or null. */
    public EventRecord getSelected()
    {
        return selected;
    }

    public boolean isAutoScroll()
    {
        return autoScroll;
    }

    public void setAutoScroll(boolean on)
    {
        if (autoScroll != on)
        {
            autoScroll = on;
            notifyListeners();
        }
    }
}
