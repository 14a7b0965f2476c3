package unnamed;

/**
 * The modem options of a radio link module: for each capacity, the bandwidth and modulation
 * settings it runs with, and whether each is licensed (read by IdentificationUpdater).
 */
public final class LtuIdentification extends oW
{
    public LtuIdentification(Context settings)
    {
        super(settings);
    }
}
