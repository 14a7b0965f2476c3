package unnamed;

/**
 * Base of a polled panel over a module's data block (RadioPanel): the block as last read, and the
 * hooks of the polling under the panel's names (the interval, the end of the polling, live
 * updates, readiness, start and stop).
 */
public abstract class Panel extends BaseComponent implements TuneModel
{
    /** The block as last read; null before the first read. */
    protected BlockModel model;

    protected Panel(Described described)
    {
        super(described);
    }

    /** Hook run when the interval changes: the panel reads at the new interval. */
    public abstract void selectIndex(int index);

    /** Hook run once the polling has ended. */
    public abstract void onClosed();

    /** Reads the block only when asked (true) or again and again (false). */
    public abstract void setAutoRefresh(boolean enabled);

    /** True when what the panel reads through is ready. */
    public abstract boolean isReady();

    public final void onTrigger(int interval)
    {
        selectIndex(interval);
    }

    public final void onDetach()
    {
        onClosed();
    }

    /** Binds the model the panel reads through: the panel is valid only while it is. */
    protected final void attachSource(DataBinder source)
    {
        bind(source);
    }

    /** A block was read: the panel holds its values from now on. */
    protected final void updateModel()
    {
        initialize();
    }

    public final synchronized BlockModel getModel()
    {
        return model;
    }
}
