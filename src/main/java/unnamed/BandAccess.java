package unnamed;

/**
 * The Tx band a radio link runs in (high or low), read from the module and sent back when it is
 * changed (OduBandSetting). Choosing another band is an edit of the link's settings.
 */
public final class BandAccess extends ModelController implements Band
{
    private final ObservableValue band = new ObservableValue(this, TxPriority.class, TxPriority.LOW);
    private volatile boolean defined;

    public BandAccess(Context settings, ValidityChecker status, WaveLengthSource odu)
    {
        super(settings);
        Checks.requireNonNull(status, odu);
        bind(status);
        bind(odu);
        band.addListener(new ChangeListener2()
        {
            public void onChange(FlagEvent event)
            {
                fireWithFlag(event.flag);
            }
        });
    }

    public final boolean isDefined()
    {
        return defined;
    }

    public final TxPriority getValue()
    {
        return (TxPriority) band.getValue();
    }

    public final ObservableValue getObservable()
    {
        return band;
    }

    public final boolean setValue(TxPriority value)
    {
        Checks.requireNonNull(value);
        if (value.equals(getValue()))
            return false;
        band.setPendingValue(value);
        return true;
    }

    /** The band as read from the module (or chosen since). */
    public final TxPriority getBand()
    {
        return getValue();
    }

    /** Same as {@link #getBand()}. */
    public final CodedEnum getBandType()
    {
        return getValue();
    }

    /** Takes the band the module reports. */
    public final void setBand(TxPriority value)
    {
        Checks.requireNonNull(value);
        defined = true;
        band.commit(value);
    }

    /** Same as {@link #setBand(TxPriority)}. */
    public final void setPriority(TxPriority value)
    {
        setBand(value);
    }
}
