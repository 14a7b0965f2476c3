package unnamed;

/**
 * The band plan of a radio link's ODU (BandModel) as the card factory builds it. Its binder
 * (ChannelMessageModel) reads once what the ODU offers is known, since that decides which edges
 * are read, and again when it changes; the plan is valid once read while the ODU is ready.
 */
public final class SectionConfiguration extends BandModel
{
    private final WaveLengthSource odu;
    private DelegatingBinder binder;
    private boolean listening;

    public SectionConfiguration(SectionTimMode offsets, ValidityChecker status, WaveLengthSource odu, Context settings)
    {
        super(offsets, status, odu, settings);
        this.odu = odu;
        addListener(odu);
    }

    /** Takes the binder that reads the band plan. */
    public final void attach(DelegatingBinder binder)
    {
        Checks.requireNonNull(binder);
        this.binder = binder;
        bind(binder, true);
        listenWhenReady();
    }

    /** True once the band plan has been read. */
    public final boolean isLoaded()
    {
        return binder != null && binder.isValid();
    }

    private void listenWhenReady()
    {
        if (binder != null && !listening && odu.isValid())
        {
            listening = true;
            addListener(binder);
        }
    }

    public final void onConnect()
    {
        requiresSetup();
    }

    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() == odu)
        {
            if (listening)
                binder.load();
            else
                listenWhenReady();
        }
        fireStop();
    }
}
