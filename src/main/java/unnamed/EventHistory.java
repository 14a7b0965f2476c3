package unnamed;

import java.util.List;

/**
 * The records of the terminal's event log as a filtered view (HistoryFilter) reads them: every
 * record in log order, and the latest one. Its listeners hear when records arrive.
 */
public interface EventHistory extends DataBinder, ItemChangeListener
{
    /** Every record, in log order (a copy). */
    List records();

    /** The latest record, or null while the log is empty. */
    EventRecord currentRecord();
}
