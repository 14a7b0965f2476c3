package unnamed;

import java.math.BigDecimal;

/**
 * A BigDecimal that stands for one of the double values no BigDecimal can hold: positive or
 * negative infinity, or NaN. Comparison and arithmetic follow double arithmetic, so an infinity
 * plus any finite number stays that infinity and infinity times zero is NaN.
 */
public final class DoubleDecimal extends BigDecimal {

    public static final DoubleDecimal POSITIVE_INFINITY = new DoubleDecimal(Double.POSITIVE_INFINITY);
    public static final DoubleDecimal NEGATIVE_INFINITY = new DoubleDecimal(Double.NEGATIVE_INFINITY);
    public static final DoubleDecimal NOT_A_NUMBER = new DoubleDecimal(Double.NaN);

    private final double special;

    private DoubleDecimal(double special) {
        super(0);
        this.special = special;
    }

    /**
     * The result of a double operation as a BigDecimal: a sentinel when it is infinite or NaN.
     */
    private static BigDecimal of(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return POSITIVE_INFINITY;
        }
        if (d == Double.NEGATIVE_INFINITY) {
            return NEGATIVE_INFINITY;
        }
        if (Double.isNaN(d)) {
            return NOT_A_NUMBER;
        }
        return new BigDecimal(d);
    }

    /**
     * Orders as Double.compare does: negative infinity below every number, positive infinity
     * above every number, NaN above positive infinity and equal only to itself.
     */
    public int compareTo(BigDecimal other) {
        if (other instanceof DoubleDecimal) {
            return Double.compare(special, ((DoubleDecimal) other).special);
        }
        return special == Double.NEGATIVE_INFINITY ? -1 : 1;
    }

    public BigDecimal add(BigDecimal augend) {
        return of(special + augend.doubleValue());
    }

    public BigDecimal subtract(BigDecimal subtrahend) {
        return of(special - subtrahend.doubleValue());
    }

    public BigDecimal multiply(BigDecimal multiplicand) {
        return of(special * multiplicand.doubleValue());
    }

    public BigDecimal negate() {
        return of(-special);
    }

    public double doubleValue() {
        return special;
    }

    public float floatValue() {
        return (float) special;
    }

    public int intValue() {
        return (int) special;
    }

    public long longValue() {
        return (long) special;
    }

    public boolean equals(Object obj) {
        return obj instanceof DoubleDecimal && Double.compare(special, ((DoubleDecimal) obj).special) == 0;
    }

    public int hashCode() {
        long bits = Double.doubleToLongBits(special);
        return (int) (bits ^ (bits >>> 32));
    }

    public String toString() {
        return String.valueOf(special);
    }
}
