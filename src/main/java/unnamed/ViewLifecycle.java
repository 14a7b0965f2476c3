package unnamed;

/**
 * A polled table of the terminal's rows (e.g. the licensed capacities and modulations, as
 * PathLicense rows): live updates switched on or off, the rows as last read, and the change of
 * the data its listeners are told of.
 */
public interface ViewLifecycle extends ChangeListener4
{
    /** Reads the rows only when asked (true) or again and again (false). */
    void setLiveUpdates(boolean render);

    /** The rows as last read; null before the first read. */
    PathLicense[] getRows();

    /** Tells the listeners that the rows changed. */
    void onDataChanged();
}
