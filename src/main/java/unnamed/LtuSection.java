package unnamed;

/**
 * The Tx and Rx frequencies of a radio link (FrequencyRangeModel) as the card factory builds it.
 * It works them out again whenever what they depend on changes (the ODU's band and spacing, the
 * band plan, the modem's bandwidth, the band chosen); its binder reads the frequencies only once
 * all of that is known, so they are read into a model that can check them.
 */
public final class LtuSection extends FrequencyRangeModel
{
    private final ServerSignal odu;
    private final LtuConfiguration modem;
    private final SectionConfiguration plan;
    private final Band band;
    private final ValidityChecker status;
    private AbstractMessage binder;
    private boolean listening;

    public LtuSection(Context settings, ServerSignal odu, ValidityChecker status, LtuConfiguration modem,
            SectionConfiguration plan, Band band)
    {
        super(settings, odu, status, modem, plan, band);
        this.odu = odu;
        this.modem = modem;
        this.plan = plan;
        this.band = band;
        this.status = status;
        addListener(odu);
        addListener(plan);
        addListener(band);
    }

    /** Takes the binder of the frequencies; it reads once what they depend on is known. */
    public final void attach(AbstractMessage binder)
    {
        Checks.requireNonNull(binder);
        this.binder = binder;
        bind(binder, true);
        update();
    }

    /** True when everything the frequencies depend on is known. */
    private boolean inputsReady()
    {
        return status.isValid() && odu.isValid() && odu.isPresent() && modem.isValid() && modem.isAvailable()
            && plan.isLoaded() && plan.requiresSetup() && band.isValid() && band.isDefined();
    }

    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() == modem && inputsReady() && listening)
            onEvent(evt);
        else
            update();
    }

    /** Works the frequencies out again when all they depend on is known; tells the listeners. */
    public final void update()
    {
        if (inputsReady())
        {
            refresh();
            if (binder != null && !listening)
            {
                listening = true;
                addListener(binder);
            }
        }
        fireStop();
    }
}
