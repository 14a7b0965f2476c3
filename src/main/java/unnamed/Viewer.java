package unnamed;

import java.math.BigDecimal;

/**
 * The automatic transmit power control (ATPC) of a radio link: on or off, the lowest and highest
 * power it may set (within the radio's Tx power limits) and the fade margin it keeps. The values
 * are held as links (read and written by a BindingGroup); a change of a link is an edit.
 */
public final class Viewer extends ModelController implements AtpcSettings
{
    /** The highest fade margin ATPC keeps (dB). */
    private static final BigDecimal MAX_MARGIN = new BigDecimal("50.0");

    /** The settings, as the binder reads and writes them. */
    public final EventBatch links;

    private final ValidityChecker status;
    private final FormModel power;
    private final FlagValue enabled = new FlagValue("ATPC", Attributes.ATPC_ENABLED, new ObjectInstance(0));
    private final BoundedValue minPower;
    private final BoundedValue maxPower;
    private final BoundedValue margin = new BoundedValue("ATPC Fade Margin", Attributes.ATPC_TARGET,
        new ObjectInstance(0), 1, BigDecimal.ZERO.setScale(1), null, BigDecimal.ZERO.setScale(1), MAX_MARGIN);

    public Viewer(Context settings, ValidityChecker status, FormModel power)
    {
        super(settings);
        Checks.requireNonNull(status, power);
        this.status = status;
        this.power = power;
        minPower = new BoundedValue("ATPC Minimum Power", Attributes.ATPC_MIN_POWER, new ObjectInstance(0), 1,
            power.getMinimum().setScale(1), null, power.getMinimum(), power.getMaximum());
        maxPower = new BoundedValue("ATPC Maximum Power", Attributes.ATPC_MAX_POWER, new ObjectInstance(0), 1,
            power.getMaximum().setScale(1), null, power.getMinimum(), power.getMaximum());
        bind(status);
        bind(power);
        addListener(power);
        links = new EventBatch(new ChangeListener2()
        {
            public void onChange(FlagEvent event)
            {
                fireWithFlag(event.flag);
            }
        });
        links.add(enabled);
        links.add(minPower);
        links.add(maxPower);
        links.add(margin);
    }

    /** The radio's Tx power limits changed: the power settings follow them. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() == power)
        {
            minPower.setMinimum(power.getMinimum());
            minPower.setMaximum(power.getMaximum());
            maxPower.setMinimum(power.getMinimum());
            maxPower.setMaximum(power.getMaximum());
        }
        fireStop();
    }

    public final boolean isSupported()
    {
        return isValid();
    }

    public final boolean isUsable()
    {
        return status.isAvailable() && power.isUsable();
    }

    public final boolean isEnabled()
    {
        return enabled.isOn();
    }

    public final void setEnabled(boolean on)
    {
        enabled.setOn(on);
    }

    public final BigDecimal getMinPower()
    {
        return minPower.getValue();
    }

    /**
     * @throws IllegalArgumentException when the power lies outside the radio's limits or above
     *         the highest power
     */
    public final void setMinPower(BigDecimal value)
    {
        if (value.compareTo(getMaxPower()) > 0)
            throw new IllegalArgumentException("ATPC minimum power " + value + " is above the maximum " + getMaxPower());
        minPower.setValue(value);
    }

    public final BigDecimal getMaxPower()
    {
        return maxPower.getValue();
    }

    /**
     * @throws IllegalArgumentException when the power lies outside the radio's limits or below
     *         the lowest power
     */
    public final void setMaxPower(BigDecimal value)
    {
        if (value.compareTo(getMinPower()) < 0)
            throw new IllegalArgumentException("ATPC maximum power " + value + " is below the minimum " + getMinPower());
        maxPower.setValue(value);
    }

    public final BigDecimal getFadeMargin()
    {
        return margin.getValue();
    }

    /** @throws IllegalArgumentException when the margin lies outside 0 to 50 dB */
    public final void setFadeMargin(BigDecimal value)
    {
        margin.setValue(value);
    }
}
