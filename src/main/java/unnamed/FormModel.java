package unnamed;

import java.math.BigDecimal;

/**
 * The transmit power of a radio link (dBm, in tenths) and whether its transmitter is muted, read
 * from the module and sent back when changed (FormUpdater). A power outside the limits the module
 * gives for the modulation and capacity in use (RangeTracker) is refused.
 */
public final class FormModel extends ModelController
{
    private final ValidityChecker status;
    private final RangeTracker limits;
    private BigDecimal power;
    private boolean muted;

    public FormModel(Context settings, ValidityChecker status, RangeTracker limits)
    {
        super(settings);
        Checks.requireNonNull(status, limits);
        this.status = status;
        this.limits = limits;
        bind(status);
        bind(limits);
        addListener(limits);
    }

    /** True once the power has been read and the radio is available. */
    public final boolean isUsable()
    {
        synchronized (this)
        {
            if (power == null)
                return false;
        }
        return status.isAvailable();
    }

    /** The transmit power (chosen and not yet sent), or null before it was read. */
    public final synchronized BigDecimal getLimit()
    {
        return power;
    }

    /** The lowest power the radio takes now. */
    public final BigDecimal getMinimum()
    {
        return limits.getMin();
    }

    /** The highest power the radio takes now. */
    public final BigDecimal getMaximum()
    {
        return limits.getMax();
    }

    /**
     * Chooses the transmit power.
     *
     * @throws IllegalArgumentException when it lies outside the radio's limits
     */
    public final void setLimit(BigDecimal value)
    {
        Checks.requireNonNull(value);
        if (value.compareTo(getMinimum()) < 0 || value.compareTo(getMaximum()) > 0)
            throw new IllegalArgumentException("Tx power " + value + " is outside " + getMinimum() + " to " + getMaximum());
        BigDecimal scaled = value.setScale(1, BigDecimal.ROUND_HALF_UP);
        synchronized (this)
        {
            if (scaled.equals(power))
                return;
            power = scaled;
        }
        fireWithFlag(true);
    }

    /** True while the transmitter is muted. */
    public final synchronized boolean isLocked()
    {
        return muted;
    }

    /** Mutes the transmitter (true) or lets it send (false). */
    public final void setEnabled(boolean mute)
    {
        synchronized (this)
        {
            if (mute == muted)
                return;
            muted = mute;
        }
        fireWithFlag(true);
    }

    /** Takes the power and mute state the module reports. */
    public final void setRead(BigDecimal value, boolean mute)
    {
        synchronized (this)
        {
            power = value;
            muted = mute;
        }
        fireStop();
    }
}
