package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners of a model's changes, in the order they were added.
 */
public final class ValueDispatcher
{
    private final List listeners = new ArrayList();

    public final synchronized void addListener(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final synchronized void removeListener(ValueChangeListener2 listener)
    {
        listeners.remove(listener);
    }

    public final void dispatch(ChangeEvent3 event)
    {
        Object[] all;
        synchronized (this)
        {
            all = listeners.toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((ValueChangeListener2) all[i]).onValueChanged(event);
    }
}
