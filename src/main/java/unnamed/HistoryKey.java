package unnamed;

/**
 * The data the program keeps in the terminal for its history screens, each in one octet-string
 * object of the terminal (HistoryStore reads and writes them).
 */
public final class HistoryKey
{
    /** Pairs of 12-bit values kept per protection context (PackedEntryTable). */
    public static final HistoryKey ENTRIES = new HistoryKey(Attributes.entryTable);

    /** When the history was last cleared (SavedSection). */
    public static final HistoryKey CLEAR_TIME = new HistoryKey(Attributes.HISTORY_CLEAR_TIME);

    /** Every key, in the order a read asks for them. */
    static final HistoryKey[] ALL = { ENTRIES, CLEAR_TIME };

    /** The terminal object that holds the data. */
    public final NamedItem2 object;

    private HistoryKey(NamedItem2 object)
    {
        this.object = object;
    }

    public String toString()
    {
        return object.name;
    }
}
