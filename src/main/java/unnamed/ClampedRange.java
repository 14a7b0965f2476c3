/*
 * A decimal range whose setValue clamps each input into the minimum and maximum given at
 * construction before passing it to the parent.
 */
package unnamed;

import java.math.BigDecimal;

public final class ClampedRange extends DecimalTransfer
{
    private final BigDecimal minBound;
    private final BigDecimal maxBound;

    public ClampedRange(BigDecimal bigdecimal, BigDecimal bigdecimal1, BigDecimal bigdecimal2, int i, boolean flag)
    {
        super(bigdecimal, bigdecimal1, bigdecimal2, i, flag);
        minBound = bigdecimal;
        maxBound = bigdecimal1;
    }

    public final void setValue(BigDecimal bigdecimal)
    {
        // The clamp uses the constructor bounds, not any later setMin or setMax on the parent;
        // with bounds 0.000 and 999999.999, an input of -5 is stored as 0.000.
        super.setValue(bigdecimal.max(minBound).min(maxBound));
    }
}
