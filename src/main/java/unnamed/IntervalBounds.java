package unnamed;

/**
 * Five whole-number fields of a period's counters, kept by Interval: top, bottom, left, right
 * and padding.
 */
public final class IntervalBounds
{
    public long top;
    public long bottom;
    public long left;
    public long right;
    public long padding;
}
