package unnamed;

import java.math.BigDecimal;

/**
 * A decimal value with a step and inclusive bounds, shown with precision fraction digits. A value
 * outside the bounds is kept but is not valid. Listeners are told of changes of the value.
 */
public class DecimalParameter extends DecimalValue {
    public final BigDecimal step;
    public final int precision;
    public final BigDecimal minimum;
    public final BigDecimal maximum;

    public DecimalParameter(BigDecimal value, int precision, BigDecimal step, BigDecimal minimum,
            BigDecimal maximum) {
        super(value, precision);
        this.precision = precision;
        this.step = step;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public boolean isValid() {
        return super.isValid() && (minimum == null || value.compareTo(minimum) >= 0)
                && (maximum == null || value.compareTo(maximum) <= 0);
    }
}
