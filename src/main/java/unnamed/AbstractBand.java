package unnamed;

/**
 * Base of the models that bind a set of keys (destinations) to values and are read and written
 * through a binder (setListener): a change made here is an edit until it is sent; the binder
 * writes it when the terminal model's changes are sent, and reads the set again afterwards. A
 * source the model listens to other than its binder (e.g. the alarm definitions its values
 * name) makes it read the set again when it changes.
 */
public abstract class AbstractBand extends ModelController implements SettingModel
{
    private AbstractMessage binder;
    private String[] problems = new String[0];

    private final ValueChangeListener2 sourceChanged = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            onSourceChanged(evt);
        }
    };

    protected AbstractBand(Described described)
    {
        super(described);
    }

    /** Drops every binding (before the set is read again). */
    public abstract void fireChanged();

    /** Reads and writes the set through the binder, which reads it at once. */
    public void setListener(AbstractMessage binder)
    {
        Checks.requireNonNull(binder);
        this.binder = binder;
        addListener(binder);
    }

    /** Listens to a filter: its changes reach onSourceChanged. */
    public final void listenTo(EventSource source)
    {
        source.onItemAdded(sourceChanged);
    }

    /** Reads the set from the terminal again. */
    public void activate()
    {
        if (binder != null)
            binder.load();
    }

    /** The binder's reads are passed on; a change of any other source reads the set again. */
    public void onSourceChanged(ChangeEvent3 evt)
    {
        if (binder != null && evt != null && evt.getSource() != binder)
            activate();
        else
            fireStop();
    }

    /** Ready once the binder has read the set and every source listened to is. */
    public boolean isVisible()
    {
        return super.isVisible() && (binder == null || binder.isVisible());
    }

    /**
     * Writes the edits through the binder; a write the terminal refuses keeps them, and its
     * error (told to the listener) stays readable with getProblems until the next write.
     */
    public void update(Object value, final DataChangeListener listener)
    {
        if (binder == null)
            return;
        final boolean[] refused = new boolean[1];
        final java.util.List lines = new java.util.ArrayList();
        binder.update(value, new DataChangeListener()
        {
            public void onChange(StatusEvent event)
            {
                if (event.values != null && event.index != 0)
                {
                    refused[0] = true;
                    lines.addAll(java.util.Arrays.asList(event.values));
                }
                if (listener != null)
                    listener.onChange(event);
            }
        });
        synchronized (this)
        {
            problems = (String[]) lines.toArray(new String[lines.size()]);
        }
        if (refused[0])
            fireWithFlag(true);
    }

    /** The terminal's errors of the last write it refused. */
    public final synchronized String[] getProblems()
    {
        return problems.clone();
    }
}
