package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of a model, told of its changes in the order they were added: a Callback runs,
 * a ValueChangeListener2 gets the event (a ChangeEvent3), a ChangeListener3 is told of a change.
 * Sources added with a callback are watched while the list has listeners (it is active): the
 * callback then runs on each change of a source, and the list is enabled while every source is.
 */
public class ListenerList
{
    private final List listeners = new ArrayList();
    private final List sources = new ArrayList();
    private final List sourceCallbacks = new ArrayList();

    public final void add(Object listener)
    {
        Checks.requireNonNull(listener);
        boolean activated;
        synchronized (this)
        {
            if (listeners.contains(listener))
                return;
            activated = listeners.isEmpty();
            listeners.add(listener);
        }
        if (activated)
            watch(true);
    }

    public final void remove(Object listener)
    {
        boolean deactivated;
        synchronized (this)
        {
            deactivated = listeners.remove(listener) && listeners.isEmpty();
        }
        if (deactivated)
            watch(false);
    }

    /** Drops the listener (the ItemListener2 convention of itemChanged). */
    public final void replace(Object listener)
    {
        remove(listener);
    }

    /** Watches the source while the list is active: each change of it runs the callback. */
    public final void add(ValueFilter source, Callback onChange)
    {
        Checks.requireNonNull(source, onChange);
        boolean active;
        synchronized (this)
        {
            sources.add(source);
            sourceCallbacks.add(onChange);
            active = !listeners.isEmpty();
        }
        if (active)
            source.itemAdded(onChange);
    }

    private void watch(boolean on)
    {
        Object[] watched;
        Object[] callbacks;
        synchronized (this)
        {
            watched = sources.toArray();
            callbacks = sourceCallbacks.toArray();
        }
        for (int i = 0; i < watched.length; i++)
        {
            if (on)
                ((ValueFilter) watched[i]).itemAdded((Callback) callbacks[i]);
            else
                ((ValueFilter) watched[i]).itemChanged((Callback) callbacks[i]);
        }
    }

    public final synchronized boolean isActive()
    {
        return !listeners.isEmpty();
    }

    /** True while every watched source is enabled. */
    public final boolean isEnabled()
    {
        Object[] watched;
        synchronized (this)
        {
            watched = sources.toArray();
        }
        for (int i = 0; i < watched.length; i++)
            if (!((ValueFilter) watched[i]).isEnabled())
                return false;
        return true;
    }

    /** Tells every listener of the change. */
    public final void fire(Object event)
    {
        Object[] all;
        synchronized (this)
        {
            all = listeners.toArray();
        }
        for (int i = 0; i < all.length; i++)
        {
            Object listener = all[i];
            if (listener instanceof Callback)
                ((Callback) listener).run();
            else if (listener instanceof ValueChangeListener2 && event instanceof ChangeEvent3)
                ((ValueChangeListener2) listener).onValueChanged((ChangeEvent3) event);
            else if (listener instanceof ChangeListener3)
                ((ChangeListener3) listener).onChange();
        }
    }
}
