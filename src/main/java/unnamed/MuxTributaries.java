package unnamed;

/**
 * The tributaries of an SDH multiplexer card (PROTECTION_TYPE of its factory): the kind of
 * tributary the card maps (its type, the same for all) and one entry a tributary (number, name,
 * commissioned, mapping mode), read and written through the binder it listens to (TributaryTable).
 */
public final class MuxTributaries extends ModelController implements SettingModel
{
    private StatSource type = StatSource.NONE;
    private LimitedString[] tributaries = new LimitedString[0];

    public MuxTributaries(Described described)
    {
        super(described);
    }

    /** Listens to the binder that reads and writes the tributaries. */
    public final void attachSource(AbstractMessage binder)
    {
        addListener(binder);
    }

    public final synchronized StatSource getType()
    {
        return type;
    }

    public final void setType(StatSource type)
    {
        Checks.requireNonNull(type);
        synchronized (this)
        {
            this.type = type;
        }
    }

    /** The entries, tributary n at index n - 1. */
    public final synchronized LimitedString[] getTributaries()
    {
        return tributaries;
    }

    public final void setTributaries(LimitedString[] tributaries)
    {
        Checks.requireNonNull((Object) tributaries);
        synchronized (this)
        {
            this.tributaries = tributaries;
        }
        fireStop();
    }
}
