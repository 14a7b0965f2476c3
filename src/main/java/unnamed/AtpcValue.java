package unnamed;

/**
 * A reading of a radio link module's sensor that the ATPC settings show (the fade margin it keeps,
 * the forward power), polled as SensorReading polls.
 */
public final class AtpcValue extends SensorReading
{
    public AtpcValue(Context settings, TableRegistry registry, NodeSource source)
    {
        super(settings, registry, source);
    }
}
