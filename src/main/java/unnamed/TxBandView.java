package unnamed;

import java.math.BigDecimal;

/** Shows the Tx band an ODU reports and the Tx/Rx spacing it runs that band with (MHz). */
public interface TxBandView
{
    /** Forgets the band and spacing shown. */
    void clearValue();

    void showValue(TxPriority band, BigDecimal spacing);
}
