package unnamed;

/**
 * The Tx power limits of a radio link module for the modulation and capacity it runs with, as the
 * card factory builds them (see RangeTracker).
 */
public final class MultibandTypeField extends RangeTracker
{
    public MultibandTypeField(Context settings, LtuConfiguration configuration, WaveLength odu, ValidityChecker status)
    {
        super(settings, configuration, odu, status);
    }
}
