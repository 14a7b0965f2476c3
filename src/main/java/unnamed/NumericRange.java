package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A decimal value with the range it must lie in, a step and a number of decimals. The value is
 * valid when it lies in the range and on the step grid, counted from the lower bound when the
 * grid is anchored at the start and from the upper bound otherwise.
 */
public abstract class NumericRange {

    /** Lower bound, inclusive. */
    public BigDecimal min;
    /** Upper bound, inclusive. */
    public BigDecimal max;
    /** The current value, kept at the range's number of decimals. */
    public BigDecimal value;
    /** Distance between two valid values. */
    private BigDecimal step;
    /** Told of each change of the value. */
    private final java.util.List listeners = new java.util.ArrayList();
    /** Number of decimals of the value. */
    private int scale;
    /** True when the step grid starts at min, false when it starts at max. */
    private boolean anchorStart;

    /**
     * Sets the range and its grid; the value starts at the bound the grid is anchored at.
     */
    protected final void init(BigDecimal min, BigDecimal max, BigDecimal step, int scale, boolean anchorStart) {
        Checks.requireNonNull(min, max, step);
        this.min = min;
        this.max = max;
        this.step = step;
        this.scale = scale;
        this.anchorStart = anchorStart;
        this.value = (anchorStart ? min : max).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Stores the value rounded half up to the range's decimals; it is not checked against the
     * range (see isValueValid). The listeners are told when the value changes.
     */
    public void setValue(BigDecimal value) {
        BigDecimal scaled = value.setScale(scale, RoundingMode.HALF_UP);
        if (scaled.equals(this.value)) {
            return;
        }
        this.value = scaled;
        FlagEvent event = new FlagEvent(this, true);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((ChangeListener2) all[i]).onChange(event);
        }
    }

    /** Adds a listener told of each change of the value (not of setting it to the same value). */
    public final void addListener(ChangeListener2 listener) {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ChangeListener2 listener) {
        listeners.remove(listener);
    }

    public final void setMin(BigDecimal min) {
        Checks.requireNonNull(min);
        this.min = min;
    }

    public final void setMax(BigDecimal max) {
        Checks.requireNonNull(max);
        this.max = max;
    }

    /**
     * @return true when min is not above max.
     */
    public final boolean isRangeValid() {
        return min.compareTo(max) <= 0;
    }

    /**
     * @return true when the value lies in min..max, bounds included, and a whole number of steps
     *         away from the anchor bound.
     */
    public final boolean isValueValid() {
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            return false;
        }
        if (step.signum() == 0) {
            return true;
        }
        BigDecimal offset = value.subtract(anchorStart ? min : max);
        return offset.remainder(step).signum() == 0;
    }
}
