package unnamed;

import java.math.BigDecimal;

/**
 * The four edges of one Tx band of an ODU: its Tx sub-band runs from the outer low to the inner
 * low edge, its Rx sub-band from the inner high to the outer high edge.
 */
public interface BandRange
{
    /** A band with no width: every edge at zero. */
    BandRange EMPTY = new BandRange()
    {
        public BigDecimal getOuterLow()
        {
            return BigDecimal.ZERO;
        }

        public BigDecimal getInnerLow()
        {
            return BigDecimal.ZERO;
        }

        public BigDecimal getInnerHigh()
        {
            return BigDecimal.ZERO;
        }

        public BigDecimal getOuterHigh()
        {
            return BigDecimal.ZERO;
        }
    };

    BigDecimal getOuterLow();

    BigDecimal getInnerLow();

    BigDecimal getInnerHigh();

    BigDecimal getOuterHigh();
}
