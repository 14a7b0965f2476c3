package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A binder that passes its work to one of several binders, chosen from the state of the model at
 * the moment it reads: {@link #ensureDelegate()} picks (and builds) the binder each time the
 * objects are read, so a read after the state changed goes through the binder that fits it. The
 * model listens to it as to any binder (its first listener makes it read); writes and a check of
 * validity go to the binder chosen last.
 */
public abstract class DelegatingBinder implements BaseInterface, DataBinder
{
    private AbstractMessage delegate;
    private final List listeners = new ArrayList();

    /** Chooses the binder for the current state of the model and hands it to setDelegate. */
    public abstract void ensureDelegate();

    /**
     * Makes the binder the one the work goes to; the listeners move over to it, so it reads its
     * objects at once when anyone listens.
     */
    public final void setDelegate(AbstractMessage binder)
    {
        Checks.requireNonNull(binder);
        AbstractMessage old;
        Object[] all;
        synchronized (this)
        {
            old = delegate;
            delegate = binder;
            all = listeners.toArray();
        }
        for (int i = 0; i < all.length; i++)
        {
            if (old != null)
                old.onItemRemoved((ValueChangeListener2) all[i]);
            binder.onItemAdded((ValueChangeListener2) all[i]);
        }
    }

    /** The binder chosen last, or null before the first read. */
    public final synchronized AbstractMessage getDelegate()
    {
        return delegate;
    }

    public final void onItemAdded(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        boolean first;
        synchronized (this)
        {
            if (listeners.contains(listener))
                return;
            first = listeners.isEmpty();
            listeners.add(listener);
        }
        AbstractMessage before = getDelegate();
        if (first)
            ensureDelegate();
        // A binder chosen anew took every listener over; one chosen again gets this one here.
        if (!first || getDelegate() == before)
            getDelegate().onItemAdded(listener);
    }

    public final void onItemRemoved(ValueChangeListener2 listener)
    {
        boolean had;
        synchronized (this)
        {
            had = listeners.remove(listener);
        }
        if (had && getDelegate() != null)
            getDelegate().onItemRemoved(listener);
    }

    /** Reads the objects again, through the binder that fits the model now. */
    public final void load()
    {
        boolean watched;
        synchronized (this)
        {
            watched = !listeners.isEmpty();
        }
        AbstractMessage before = getDelegate();
        ensureDelegate();
        // A binder chosen again gets no new listener, so it is told to read here.
        if (!watched || getDelegate() == before)
            getDelegate().load();
    }

    public final boolean isVisible()
    {
        AbstractMessage binder = getDelegate();
        return binder != null && binder.isVisible();
    }

    public final String getTitle3()
    {
        AbstractMessage binder = getDelegate();
        return binder == null ? "" : binder.getTitle3();
    }

    public final boolean isValid()
    {
        AbstractMessage binder = getDelegate();
        return binder != null && binder.isValid();
    }

    /** The edits are the model's: the binder holds none. */
    public final boolean isEditable()
    {
        return false;
    }

    public final void accept(Object value)
    {
    }

    /** The model's edits are dropped: the objects are read again. */
    public final void reset()
    {
        load();
    }

    /** Writes the model through the binder chosen last. */
    public final void update(Object value, DataChangeListener listener)
    {
        AbstractMessage binder = getDelegate();
        if (binder == null)
        {
            ensureDelegate();
            binder = getDelegate();
        }
        binder.update(value, listener);
    }

    /** The problems met by the last transaction of the binder chosen last. */
    public final String[] getProblems()
    {
        AbstractMessage binder = getDelegate();
        return binder == null ? new String[0] : binder.getProblems();
    }
}
