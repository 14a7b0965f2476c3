package unnamed;

import java.math.BigDecimal;

/**
 * What the ODU of a radio link tells of its Tx band: whether it is known, the Tx bands it is
 * built for, the Tx/Rx spacings it offers in a band, and whether the spacing can be chosen.
 */
public interface RangeConfig extends DataBinder, ChangeListener4
{
    /** True once the ODU's band and spacing are known. */
    boolean isPresent();

    /** The Tx bands the ODU is built for. */
    TxPriority[] getBands();

    /** The Tx/Rx spacings (MHz) the ODU offers in the band; none for a band it is not built for. */
    BigDecimal[] getFrequencies(TxPriority band);

    /** True when the Tx/Rx spacing can be chosen, false when the ODU fixes it. */
    boolean isSupported();
}
