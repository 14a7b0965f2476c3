package unnamed;

/**
 * Readings of an SDH multiplexer card, polled by a ReadingController: either one value a
 * tributary (walked, READING_PANEL: each tributary's errored seconds) or a fixed number of values
 * of the card's STM line (PLAIN_READING_PANEL). A value not read (yet, or any more) is unknown.
 * The listeners are told when a value changes.
 */
public final class ReadingPanel extends BaseComponent
{
    private final boolean walk;
    private final ReadingController controller;
    private final int[] values;
    private final boolean[] read;

    /**
     * @param walk one value a tributary, read by a walk of the tributaries
     * @param count the number of values (the most tributaries, or the line's readings)
     */
    public ReadingPanel(Described described, boolean walk, ReadingController controller, int count)
    {
        super(described);
        Checks.requireNonNull(controller);
        Checks.checkInRange(count, 1);
        this.walk = walk;
        this.controller = controller;
        values = new int[count];
        read = new boolean[count];
    }

    /** Starts the polling, with the listener filling each request and taking the values. */
    public final void bindController(ReadingListener listener)
    {
        controller.setSource(listener);
        controller.start();
    }

    /** Whether the values are one a tributary, walked. */
    public final boolean isWalk()
    {
        return walk;
    }

    public final int getCount()
    {
        return values.length;
    }

    /** The value at the index (0 while not read). */
    public final synchronized int getValue(int index)
    {
        return values[index];
    }

    /** Takes a value read; an index out of range is left out. */
    public final void setValue(int index, int value)
    {
        if (index < 0 || index >= values.length)
            return;
        boolean changed;
        synchronized (this)
        {
            changed = !read[index] || values[index] != value;
            values[index] = value;
            read[index] = true;
        }
        if (changed)
            fireDataChanged();
    }

    /** The values no longer hold (the card does not report them). */
    public final void clear()
    {
        synchronized (this)
        {
            java.util.Arrays.fill(read, false);
            java.util.Arrays.fill(values, 0);
        }
        fireDataChanged();
    }
}
