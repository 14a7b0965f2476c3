package unnamed;

/**
 * Supplies option values fetched by index range.
 */
public interface OptionProvider
{
    /**
     * Returns the values between start and end.
     */
    Object[] getValuesRange(int start, int end);
}
