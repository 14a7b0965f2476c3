package unnamed;

/**
 * The multiplexing mode of a tributary card (MUX_MODE), read and written through the binder it
 * listens to (ModeParameter). A mode set here is an edit until it is sent.
 */
public final class ModeView extends ModelController implements ModeModel, MuxModeSource, SettingModel
{
    private MuxMode mode = MuxMode.NONE;
    private AbstractMessage binder;

    public ModeView(Described described)
    {
        super(described);
    }

    /** Listens to the binder that reads and writes the mode. */
    public final void addListener(AbstractMessage binder)
    {
        this.binder = binder;
        super.addListener(binder);
    }

    public final synchronized MuxMode getMode()
    {
        return mode;
    }

    public final MuxMode getMuxMode()
    {
        return getMode();
    }

    /** The mode read from the terminal. */
    public final void setMode(MuxMode mode)
    {
        Checks.requireNonNull(mode);
        synchronized (this)
        {
            this.mode = mode;
        }
    }

    /** The user's choice of mode: an edit until sent. */
    public final void chooseMode(MuxMode mode)
    {
        Checks.requireNonNull(mode);
        synchronized (this)
        {
            if (mode == this.mode)
                return;
            this.mode = mode;
        }
        fireWithFlag(true);
    }

    /** Valid once the mode was read. */
    public final boolean isValid()
    {
        return binder != null && binder.isValid();
    }

    public final boolean isVisible()
    {
        return isValid();
    }

    public final void refresh()
    {
        super.refresh();
        if (binder != null)
            binder.load();
    }

    public final void reset()
    {
        super.reset();
        refresh();
    }

    public final void update(Object value, DataChangeListener listener)
    {
        if (binder == null)
            return;
        if (write(binder, value, listener))
            super.refresh();
    }
}
