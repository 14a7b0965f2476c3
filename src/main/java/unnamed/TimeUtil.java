/*
 * Integer arithmetic that scales tick counts by a source's unit rate with a factor of 1,000,000,
 * rounding down in one direction and up in the other. It also forms the exact product of a
 * source's factor and a multiplier.
 */
package unnamed;

public final class TimeUtil {

    public static int scaleTicks(StatSource source, int ticks) {
        return scaleMicros(source.getUnitRate(), ticks);
    }

    public static int scaleMicros(long micros, int period) {
        // Long division truncates, so for non-negative inputs this is the floor. For example,
        // micros 250,000 and period 10 give 2,500,000 / 1,000,000 = 2.
        return (int) Math.floor((micros * period) / 1000000L);
    }

    public static int microsToMillis(long micros) {
        // For example, 2,500,000 gives 2.
        return (int) Math.floor(micros / 1000000L);
    }

    public static int divideTicks(StatSource source, int ticks) {
        return scaleMicrosCeil(source.getUnitRate(), ticks);
    }

    public static ExactNumber multiplyTime(StatSource source, int multiplier) {
        ExactNumber number1 = new ExactNumber(source.getFactor());
        ExactNumber number2 = new ExactNumber(multiplier);
        return number1.multiply(number2);
    }

    public static int scaleMicrosCeil(long micros, int period) {
        // period is widened to long before multiplying, so this product does not overflow int.
        long divisor = period * 1000000L;
        // The result is the ceiling of period × 1,000,000 divided by micros.
        return ceilDivide(micros, divisor);
    }

    private static int ceilDivide(long dividend, long divisor) {
        // Computes the ceiling of divisor / dividend. For example, dividend 400,000 and divisor
        // 1,000,000 give 2 remainder 200,000, hence 3. A dividend of zero throws
        // ArithmeticException.
        int quotient = (int) (divisor / dividend);
        long remainder = divisor % dividend;
        if (remainder == 0) return quotient;
        return quotient + 1;
    }
}
