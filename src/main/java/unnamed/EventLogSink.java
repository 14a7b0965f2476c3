package unnamed;

/**
 * Takes the events read from the terminal's event log, one row at a time.
 */
public interface EventLogSink
{
    /**
     * @param event the kind of event
     * @param location where it happened ("terminal", a module's context name)
     * @param name the event's name
     * @param acknowledged whether it was acknowledged
     * @param community the community the terminal sent it to
     * @param timestamp when it happened
     * @param position the row's position in the log (from 0)
     * @param index the terminal's index of the event (from 0; -1 when it gave none)
     * @param info the terminal's further information
     */
    void addEvent(TrapEvent event, String location, String name, boolean acknowledged, String community,
            ZonedDate timestamp, int position, int index, String info);
}
