package unnamed;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Runs a callback whenever one of its sources (SelectionListener) changes, while a component is
 * showing: the sources are listened to only as long as the component shows, and the callback runs
 * once each time it starts showing. The callback runs on the event dispatch thread.
 */
public final class SelectionTracker
{
    private SelectionListener[] sources;
    private JComponent component;
    private Callback callback;
    private boolean listening;

    private final ChangeListener2 onChange = new ChangeListener2()
    {
        public final void onChange(FlagEvent event)
        {
            run();
        }
    };

    private final HierarchyListener showing = new HierarchyListener()
    {
        public final void hierarchyChanged(HierarchyEvent event)
        {
            if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
                update();
        }
    };

    /** Follows the sources for the component; a tracker follows one set of sources at a time. */
    public final void attach(SelectionListener[] sources, JComponent component, Callback callback)
    {
        Checks.requireNonNull(sources, component, callback);
        detach();
        this.sources = sources.clone();
        this.component = component;
        this.callback = callback;
        component.addHierarchyListener(showing);
        update();
    }

    public final void attach(SelectionListener source, JComponent component, Callback callback)
    {
        attach(new SelectionListener[] { source }, component, callback);
    }

    /** Same as {@link #attach(SelectionListener[], JComponent, Callback)}. */
    public final void bind(SelectionListener[] sources, JComponent component, Callback callback)
    {
        attach(sources, component, callback);
    }

    public final void register(SelectionListener source, JComponent component, Callback callback)
    {
        attach(source, component, callback);
    }

    public final void register(SelectionListener[] sources, JComponent component, Callback callback)
    {
        attach(sources, component, callback);
    }

    /** Stops following the sources. */
    public final void detach()
    {
        if (component == null)
            return;
        setListening(false);
        component.removeHierarchyListener(showing);
        component = null;
        sources = null;
        callback = null;
    }

    private void update()
    {
        boolean show = component != null && component.isShowing();
        if (show && !listening)
        {
            setListening(true);
            run();
        }
        else if (!show)
            setListening(false);
    }

    private void setListening(boolean on)
    {
        if (on == listening || sources == null)
            return;
        listening = on;
        for (int i = 0; i < sources.length; i++)
            if (on)
                sources[i].onSelect(onChange);
            else
                sources[i].onDeselect(onChange);
    }

    private void run()
    {
        final Callback target = callback;
        if (target == null)
            return;
        if (SwingUtilities.isEventDispatchThread())
            target.run();
        else
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    target.run();
                }
            });
    }
}
