/*
 * A NumericRange, set up through init, whose transfer raises the minimum and lowers the maximum by
 * the same delta.
 */
package unnamed;

import java.math.BigDecimal;

public class DecimalTransfer extends NumericRange {
    public DecimalTransfer(BigDecimal firstValue, BigDecimal secondValue, BigDecimal delta, int multiplier, boolean anchorStart) {
        init(firstValue, secondValue, delta, multiplier, anchorStart);
    }

    public final void transfer(BigDecimal delta) {
        setMin(this.min.add(delta));
        setMax(this.max.subtract(delta));
    }
}
