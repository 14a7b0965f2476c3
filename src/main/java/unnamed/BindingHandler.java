package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The views bound to the terminal model under one key, and the listeners told how they load:
 * each warning a view reports (BaseForm.WARNINGS) as a type 1 StatusEvent2 with its lines, an
 * error a view reports (BaseForm.ERRORS) as type 4 with its lines, and type 2 once every view is
 * ready (visible). The events carry the key as their source. A view with a life cycle of its own
 * (BaseForm) that is not started when bound is started, and stopped when released.
 */
public final class BindingHandler
{
    private final Object key;
    private final List views = new ArrayList();
    private final List listeners = new ArrayList();
    /** The views with a life cycle of their own that this handler started (BaseForm). */
    private final List started = new ArrayList();
    private boolean reported;
    private boolean failed;

    private final ValueChangeListener2 onChange = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            viewChanged(evt);
        }
    };

    public BindingHandler(Object key)
    {
        Checks.requireNonNull(key);
        this.key = key;
    }

    /** Binds further views and listeners; the listeners hear of the views from now on. */
    public final void bind(ChangeListener4[] bound, StateListener[] disableWhen)
    {
        synchronized (this)
        {
            for (int i = 0; i < disableWhen.length; i++)
                if (!listeners.contains(disableWhen[i]))
                    listeners.add(disableWhen[i]);
            reported = false;
            failed = false;
        }
        List added = new ArrayList();
        for (int i = 0; i < bound.length; i++)
        {
            synchronized (this)
            {
                if (views.contains(bound[i]))
                    continue;
                views.add(bound[i]);
            }
            added.add(bound[i]);
            bound[i].onItemAdded(onChange);
        }
        // A view that follows the screen's life (it builds when started) and that its screen did
        // not start is started while it is bound; only once every view is bound, so that a view
        // ready at its start does not report all ready while the others are still to come.
        for (int i = 0; i < added.size(); i++)
        {
            Object view = added.get(i);
            if (view instanceof BaseForm && !((BaseForm) view).isActive())
            {
                synchronized (this)
                {
                    started.add(view);
                }
                ((BaseForm) view).onStart();
            }
        }
        checkReady();
    }

    public final synchronized int bindingCount()
    {
        return views.size();
    }

    /** Lets go of the views and the listeners; the views it started are stopped. */
    public final void release()
    {
        Object[] bound;
        Object[] ownStarts;
        synchronized (this)
        {
            bound = views.toArray();
            ownStarts = started.toArray();
            views.clear();
            listeners.clear();
            started.clear();
        }
        for (int i = 0; i < bound.length; i++)
            ((ChangeListener4) bound[i]).onItemRemoved(onChange);
        for (int i = 0; i < ownStarts.length; i++)
            ((BaseForm) ownStarts[i]).onStop();
    }

    private void viewChanged(ChangeEvent3 evt)
    {
        Object warnings = evt.get(BaseForm.WARNINGS);
        if (warnings instanceof String[])
            fire(1, (String[]) warnings);
        Object errors = evt.get(BaseForm.ERRORS);
        if (errors instanceof String[])
        {
            synchronized (this)
            {
                failed = true;
            }
            fire(4, (String[]) errors);
        }
        checkReady();
    }

    private void checkReady()
    {
        Object[] bound;
        synchronized (this)
        {
            if (reported || failed)
                return;
            bound = views.toArray();
        }
        for (int i = 0; i < bound.length; i++)
            if (!((ChangeListener4) bound[i]).isVisible())
                return;
        synchronized (this)
        {
            if (reported)
                return;
            reported = true;
        }
        fire(2, null);
    }

    private void fire(int type, String[] details)
    {
        StatusEvent2 event = new StatusEvent2(key);
        event.type = type;
        event.details = details;
        Object[] all;
        synchronized (this)
        {
            all = listeners.toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((StateListener) all[i]).stateChanged(event);
    }
}
