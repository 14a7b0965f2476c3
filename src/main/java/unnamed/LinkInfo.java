package unnamed;

/**
 * What a radio link carries: its name, its traffic type and number of traffic ports, whether its
 * circuits can be changed, and the time and count of the reading it was taken from.
 */
public final class LinkInfo
{
    public final String name;
    public final StatSource layout;
    public final int portCount;
    public final boolean editable;
    private final long timestamp;
    private final int count;

    public LinkInfo(String name, StatSource layout, int portCount, boolean editable, long timestamp, int count)
    {
        Checks.requireNonNull(name, layout);
        this.name = name;
        this.layout = layout;
        this.portCount = portCount;
        this.editable = editable;
        this.timestamp = timestamp;
        this.count = count;
    }

    /** When the reading the link was taken from was made. */
    public long getTimestamp()
    {
        return timestamp;
    }

    /** The number of the reading the link was taken from. */
    public int getCount()
    {
        return count;
    }
}
