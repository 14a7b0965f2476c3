package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Base of the menu screens. A screen names the models it shows (getModelIdentifiers); its binding
 * resolves them against the terminal model and hands them back through onStatusEvent, where the
 * screen keeps the ones it needs and calls bind(registry). From onStart to onStop every change of
 * those models reaches onModelChanged, between an endUpdate and a beginUpdate, and setActive tells
 * the screen whether it is started with all its models loaded.
 */
public abstract class ConfigPanelBase extends JPanel implements EventSink
{
    private final ViewBinder binder = new ViewBinder(new Host());
    private ViewRegistry views = new ViewRegistry();
    private boolean started;
    private boolean updating;
    private boolean inBatch;
    private boolean active;

    public ConfigPanelBase()
    {
        binder.setViews(views);
    }

    /**
     * The models this screen shows, each a key with the role (scope) it is taken from. The binding
     * resolves them and delivers the result through onStatusEvent.
     */
    public abstract ModelIdentifier[] getModelIdentifiers();

    /**
     * Called for each change of a model bound with bind(registry) while the screen is started, and
     * once per model with a null event when the screen starts, so the screen shows the current
     * values.
     *
     * @param model the model that changed
     * @param event the change, or null for the first showing
     */
    public abstract void onModelChanged(ItemChangeListener model, ChangeEvent3 event);

    /**
     * Makes the base watch every model of the registry: from onStart to onStop their changes reach
     * onModelChanged. A screen calls it from onStatusEvent after it has taken its models.
     */
    public final void bind(ViewRegistry registry)
    {
        Checks.requireNonNull(registry);
        views = registry;
        binder.setViews(registry);
        if (started)
            binder.attachAll();
    }

    /**
     * Tells the screen whether it is started and all its models are loaded: the screen shows or
     * enables its controls accordingly. The base records the state and enables or disables the
     * panel itself; overriding screens call super.setActive.
     */
    public void setActive(boolean active)
    {
        this.active = active;
        setEnabled(active);
    }

    /** True while the screen is started and all its models are loaded. */
    public final boolean isActive()
    {
        return active;
    }

    /**
     * Called once the models are current: after the screen starts and after each model change.
     * A screen builds here what it derives from the whole set of models (listeners on sub-models,
     * views). Each call follows an endUpdate, except the first.
     */
    public void beginUpdate()
    {
    }

    /**
     * Called before each model change is applied and when the screen stops: the screen undoes
     * what beginUpdate set up.
     */
    public void endUpdate()
    {
    }

    /**
     * Commits the edits still open in the screen (table cells, formatted fields, the text fields
     * and areas that report their edits, spinners) into their models, so that a send takes them
     * along. Screens with their own edit groups commit those first and then call
     * super.commitEditing.
     */
    public void commitEditing()
    {
        commitTree(this);
    }

    /** The screen is shown: its models are watched from now on. */
    public void onStart()
    {
        started = true;
        binder.attachAll();
    }

    /** The screen is left: its models are no longer watched. */
    public void onStop()
    {
        binder.detachAll();
        started = false;
    }

    /**
     * The pending changes are being discarded. Screens commit or drop their open edits and reset
     * their models here; the base holds no edits of its own.
     */
    public void onReset()
    {
    }

    /** A record of the terminal arrived; screens that show records override this. */
    public void onRecordEvent(RecordEvent event)
    {
    }

    /**
     * The screen is thrown away: it stops watching its models and forgets them. Overriding screens
     * close their own windows and call super.onDispose.
     */
    public void onDispose()
    {
        if (started)
            onStop();
        bind(new ViewRegistry());
    }

    private static void commitTree(Component component)
    {
        if (component instanceof JTable)
        {
            JTable table = (JTable) component;
            if (table.getCellEditor() != null)
                table.getCellEditor().stopCellEditing();
        }
        else if (component instanceof JFormattedTextField)
        {
            commitField((JFormattedTextField) component);
        }
        else if (component instanceof Editable)
        {
            ((Editable) component).commitEdit();
        }
        else if (component instanceof JSpinner)
        {
            try
            {
                ((JSpinner) component).commitEdit();
            }
            catch (ParseException e)
            {
                // An unparsable text keeps the last valid value.
            }
        }
        if (component instanceof Container)
        {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++)
                commitTree(children[i]);
        }
    }

    private static void commitField(JFormattedTextField field)
    {
        if (!field.isEditValid())
            return;
        try
        {
            field.commitEdit();
        }
        catch (ParseException e)
        {
            // isEditValid said it parses; a failure keeps the last valid value.
        }
    }

    private void updateActive()
    {
        boolean now = updating && views.allReady();
        if (now != active)
            setActive(now);
    }

    /**
     * Receives the ViewBinder's calls and passes them to the screen's hooks on the event
     * dispatch thread, in the order they came, keeping beginUpdate and endUpdate paired. A change
     * that reaches the event thread after the screen stopped is dropped.
     */
    private final class Host implements ModelHost
    {
        public final void setUpdating(final boolean updating)
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    ConfigPanelBase.this.updating = updating;
                    updateActive();
                }
            });
        }

        public final void beginUpdate()
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    if (!inBatch && started)
                    {
                        inBatch = true;
                        ConfigPanelBase.this.beginUpdate();
                    }
                }
            });
        }

        public final void endUpdate()
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    if (inBatch)
                    {
                        inBatch = false;
                        ConfigPanelBase.this.endUpdate();
                    }
                }
            });
        }

        public final void applyChange(final ItemChangeListener model, final ChangeEvent3 change)
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    if (!started)
                        return;
                    onModelChanged(model, change);
                    if (updating)
                        updateActive();
                }
            });
        }

        private void onEventThread(Runnable job)
        {
            if (SwingUtilities.isEventDispatchThread())
                job.run();
            else
                SwingUtilities.invokeLater(job);
        }
    }
}
