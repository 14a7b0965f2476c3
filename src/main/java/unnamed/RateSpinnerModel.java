package unnamed;

import java.math.BigDecimal;

/**
 * The decimal spinner model of a NumberSpinner: bounds given as any Comparable number, and the
 * resolution, the smallest difference the model's scale allows.
 */
public class RateSpinnerModel extends BigDecimalSpinnerModel {

    public RateSpinnerModel() {
        super();
    }

    public final void setMinimum(Comparable minimum) {
        setMinimumValue(toDecimal(minimum));
    }

    /** Sets the minimum and the number of decimal places of the model. */
    public final void setMinimumValue(BigDecimal minimum, int scale) {
        setScaled(minimum, scale);
    }

    /** The smallest step the scale allows, e.g. 0.01 with two decimal places. */
    public final BigDecimal getResolution() {
        return BigDecimal.valueOf(1, ((BigDecimal) getMinimum()).scale());
    }

    private static BigDecimal toDecimal(Comparable number) {
        return number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());
    }
}
