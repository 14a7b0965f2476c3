package unnamed;

/**
 * Reads one figure of a measured item of a history period.
 */
public interface ValueAccessor
{
    /**
     * @param item the measured item (its concrete type is fixed by the accessor)
     * @param divisor the length of the period in seconds, for figures given per second
     */
    double get(Measurable item, double divisor);
}
