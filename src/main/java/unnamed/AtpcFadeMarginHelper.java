package unnamed;

/** Names a sensor of a radio link module: the descriptor of its reading, under the sensor's name. */
public final class AtpcFadeMarginHelper implements Context
{
    private final Context settings;
    private final String sensor;

    public AtpcFadeMarginHelper(Context settings, String sensor)
    {
        Checks.requireNonNull(settings, sensor);
        this.settings = settings;
        this.sensor = sensor;
    }

    /** The sensor's name, exactly as given. */
    public final String describe()
    {
        return sensor;
    }

    public final ProtectionListener getDetails()
    {
        return settings.getDetails();
    }
}
