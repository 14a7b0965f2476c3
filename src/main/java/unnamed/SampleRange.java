package unnamed;

/**
 * A range of sample positions in a chart or history view, as selections, visible windows and
 * zoom steps pass it around: start (inclusive) and end (exclusive). The navigators call the two
 * ends x and y, the slider low and high, and the zoom calls the start position; these are the
 * same values. A negative end marks a range that is not set. Immutable.
 */
public final class SampleRange {

    public final int start;
    public final int end;
    public final int x;
    public final int y;
    public final int position;
    /** The start again, as the slider selection calls it. */
    public final int low;
    /** The end again, as the slider selection calls it. */
    public final int high;

    public SampleRange(int start, int end) {
        this.start = start;
        this.end = end;
        this.x = start;
        this.y = end;
        this.position = start;
        this.low = start;
        this.high = end;
    }

    /** The number of positions from start to end. */
    public int getSize() {
        return end - start;
    }

    /** True unless an end is negative. */
    public boolean isSet() {
        return start >= 0 && end >= 0;
    }

    /** Whether a range is selected: the same as {@link #isSet()}. */
    public boolean isActive() {
        return isSet();
    }

    /** Set, and the start is not after the end. */
    public boolean isValid() {
        return isSet() && start <= end;
    }

    /** Valid and holding at least one position. */
    public boolean hasRange() {
        return isValid() && start < end;
    }

    /** This range with both ends moved into [min, max]. */
    public SampleRange constrain(int min, int max) {
        return new SampleRange(clamp(start, min, max), clamp(end, min, max));
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public boolean equals(Object o) {
        if (!(o instanceof SampleRange)) {
            return false;
        }
        SampleRange other = (SampleRange) o;
        return start == other.start && end == other.end;
    }

    public int hashCode() {
        return 31 * start + end;
    }

    public String toString() {
        return "[" + start + ", " + end + ")";
    }
}
