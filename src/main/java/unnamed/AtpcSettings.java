package unnamed;

import java.math.BigDecimal;

/**
 * The automatic transmit power control of a radio link: whether the module has it and it can be
 * set now, whether it is on, the lowest and highest power it may set and the fade margin it keeps.
 * A value the settings refuse throws IllegalArgumentException.
 */
public interface AtpcSettings extends DataBinder, ChangeListener4
{
    /** True once the settings have been read from the module. */
    boolean isSupported();

    /** True while the settings can be changed (the radio is available and its power known). */
    boolean isUsable();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    BigDecimal getMinPower();

    void setMinPower(BigDecimal power);

    BigDecimal getMaxPower();

    void setMaxPower(BigDecimal power);

    BigDecimal getFadeMargin();

    void setFadeMargin(BigDecimal margin);
}
