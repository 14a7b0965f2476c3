package unnamed;

/**
 * One counter column of an Ethernet (RMON) statistics row: a number of {@link #id} bytes held
 * in the row's byte block, with the name and description the performance view shows and
 * whether it counts errors or discards ({@link #visible}, the rows the view flags).
 */
public final class ColumnInfo
{
    /** The width of the counter in bytes; the columns of a set follow one another. */
    public final int id;
    public final String name;
    public final String title;
    /** Whether the counter can be changed from the program (no RMON counter can). */
    public final boolean editable;
    /** True for the error and discard counters. */
    public final boolean visible;

    /**
     * The byte offset of the column in its row, kept by whoever places the column in a row
     * layout (-1 until placed).
     */
    public int index = -1;

    public ColumnInfo(int id, String name, String title, boolean editable, boolean visible)
    {
        this.id = id;
        this.name = name;
        this.title = title;
        this.editable = editable;
        this.visible = visible;
    }

    /** The byte offset of the column in its row ({@link #index}). */
    public final int getCachedIndex()
    {
        return index;
    }

    /** The width of the counter in bytes. */
    public final int getId()
    {
        return id;
    }
}
