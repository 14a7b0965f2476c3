/*
 * Integer-logarithm helpers: log10 floors the base-10 logarithm, so 999 gives 2.0, and countDigits
 * counts decimal digits.
 */
package unnamed;

public final class LogMath
{
    public static final double LOG10 = Math.log(10);

    public static double log10(double value)
    {
        return Math.floor(Math.log10(value));
    }

    public static int countDigits(long value)
    {
        int numOfDigits;
        long tempDigit;

        tempDigit = value;
        numOfDigits = 1;
        // Any value below 10, including zero and negatives, gives 1. For 12345 the loop divides
        // four times and returns 5.
        while (tempDigit >= 10)
        {
            tempDigit /= 10;
            numOfDigits++;
        }

        return numOfDigits;
    }
}
