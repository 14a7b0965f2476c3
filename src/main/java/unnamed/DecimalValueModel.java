package unnamed;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * A decimal value with a fixed number of decimal places (its scale), a minimum, a maximum and a
 * step, and listeners told of every change. Subclasses (BoundedDecimal) decide how the bounds are
 * enforced; this class offers the checks.
 */
public abstract class DecimalValueModel
{
    public BigDecimal value;
    public BigDecimal minimum;
    public BigDecimal maximum;
    /** The amount a spinner adds or takes away. */
    public BigDecimal step;
    /** The smallest difference the scale allows, e.g. 0.01 at scale 2. */
    public BigDecimal resolution;

    private int scale;
    private boolean allowNegative = true;
    private final List listeners = new ArrayList();

    /**
     * Sets the scale and the bounds, then brings step and value to the scale. The minimum is
     * rounded up and the maximum down to the scale, so both stay inside the given range.
     */
    protected final void configure(BigDecimal minimum, BigDecimal maximum, BigDecimal step, int scale,
            boolean allowNegative)
    {
        this.scale = scale;
        this.allowNegative = allowNegative;
        this.resolution = BigDecimal.valueOf(1, scale);
        this.minimum = normalize(minimum, BigDecimal.ROUND_CEILING);
        this.maximum = normalize(maximum, BigDecimal.ROUND_FLOOR);
        this.step = step.setScale(scale, BigDecimal.ROUND_HALF_UP);
        if (value != null)
            value = normalize(value, BigDecimal.ROUND_HALF_UP);
        fireChanged();
    }

    /** The value brought to this model's scale with the given BigDecimal rounding mode. */
    protected final BigDecimal normalize(BigDecimal decimal, int roundingMode)
    {
        return decimal.setScale(scale, roundingMode);
    }

    /**
     * Sets the value, brought to the scale, and tells the listeners when it changed.
     *
     * @throws PrecisionException when the value has more decimal places than the scale
     */
    public void setValue(BigDecimal newValue)
    {
        BigDecimal scaled;
        try
        {
            scaled = newValue.setScale(scale, BigDecimal.ROUND_UNNECESSARY);
        }
        catch (ArithmeticException e)
        {
            throw new PrecisionException("newValue = " + newValue + " has more than " + scale
                    + " decimal places");
        }
        if (scaled.equals(value))
            return;
        value = scaled;
        fireChanged();
    }

    /**
     * Sets the scale and the minimum together. The maximum and the value are raised to the minimum
     * where they lie below it; maximum, step and value are brought to the new scale.
     */
    public final void setScale2(BigDecimal minimum, int scale)
    {
        BigDecimal min = minimum.setScale(scale, BigDecimal.ROUND_CEILING);
        BigDecimal max = maximum == null ? min : maximum.max(min);
        if (value != null)
            value = value.max(min);
        configure(min, max, step == null ? BigDecimal.ONE : step, scale, allowNegative);
    }

    public final void setStep(BigDecimal step)
    {
        this.step = step.setScale(scale, BigDecimal.ROUND_HALF_UP);
        fireChanged();
    }

    protected final boolean exceedsMaximum(BigDecimal decimal)
    {
        return maximum != null && decimal.compareTo(maximum) > 0;
    }

    /** True below the minimum, and for any negative value when negatives are not allowed. */
    protected final boolean belowMinimum(BigDecimal decimal)
    {
        if (!allowNegative && decimal.signum() < 0)
            return true;
        return minimum != null && decimal.compareTo(minimum) < 0;
    }

    public final void addChangeListener(ChangeListener2 listener)
    {
        listeners.add(listener);
    }

    public final void removeChangeListener(ChangeListener2 listener)
    {
        listeners.remove(listener);
    }

    /** Tells every listener that the value, a bound or the step changed. */
    protected final void fireChanged()
    {
        Object[] all = listeners.toArray();
        FlagEvent event = new FlagEvent(this, true);
        for (int i = 0; i < all.length; i++)
            ((ChangeListener2) all[i]).onChange(event);
    }

    public String toString()
    {
        return "value=" + value + ",minimum=" + minimum + ",maximum=" + maximum + ",step=" + step
                + ",scale=" + scale;
    }
}
