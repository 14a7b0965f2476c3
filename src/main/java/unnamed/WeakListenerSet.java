/*
 * Keeps listener entries through weak references, so entries no longer held elsewhere can be
 * collected; such entries are pruned on the next notification. createItemSource builds an entry
 * keyed by model, context and flag, registers it, and returns a value source over it.
 * Notifications walk a snapshot of live entries and are skipped entirely while one is already
 * running, so an entry that triggers another notification does not recurse.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WeakListenerSet {
  private List listeners;
  private boolean notifying;

  public WeakListenerSet() {
      this.listeners = new ArrayList();
      this.notifying = false;
  }

    public final void notifyAdded()
    {
        // A call made while a notification is running returns at once without notifying anyone.
        if (notifying)
            return;
        notifying = true;
        try {
            for(Iterator iterator = collectLiveListeners().iterator(); iterator.hasNext(); ((ListenerEntry)iterator.next()).onAdded());
        } finally {
            notifying = false;
        }

    }

    public final void notifyRemoved()
    {
        if (notifying)
            return;
        notifying = true;
        try {
            for(Iterator iterator = collectLiveListeners().iterator(); iterator.hasNext(); ((ListenerEntry)iterator.next()).onRemoved());
        } finally {
            notifying = false;
        }
    }

    private List collectLiveListeners()
    {
        // Builds a strong snapshot, so entries cannot be collected mid-loop and list changes
        // during notification do not disturb iteration; cleared references are removed as they are
        // met.
        List list = new ArrayList();
        Iterator iterator = listeners.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            WeakReference weakreference = (WeakReference)iterator.next();
            ListenerEntry listenerentry = (ListenerEntry)weakreference.get();
            if (listenerentry == null)
                iterator.remove();
            else
                list.add(listenerentry);
        } while (true);
        return list;
    }

    public final ValueFilter createItemSource(ComponentModel component, NodeList item, ModelIdentifier model, ProtectionContext context, boolean flag, Scope options)
    {
        // Local key class that captures the arguments; equality compares flag, context and model,
        // so calls with equal arguments produce equal keys.
        final class ListenerKey
        {

            private ModelIdentifier modelKey;
            private ProtectionContext contextKey;
            private boolean flagKey;

            public final boolean equals(Object o)
            {
                if (this == o)
                    return true;
                if (o == null || getClass() != o.getClass())
                    return false;
                ListenerKey listenerkey = (ListenerKey)o;
                if (flagKey != listenerkey.flagKey)
                    return false;
                // contextKey and modelKey must be non-null, or equals and hashCode throw.
                if (!contextKey.equals(listenerkey.contextKey))
                    return false;
                return modelKey.equals(listenerkey.modelKey);
            }

            public final int hashCode()
            {
                int i = modelKey.hashCode();
                i = 31 * i + contextKey.hashCode();
                i = 31 * i + (flagKey ? 1 : 0);
                return i;
            }

            ListenerKey()
            {
                modelKey = model;
                contextKey = context;
                flagKey = flag;
            }
        }

        ListenerKey listenerkey = new ListenerKey();
        ListenerEntry listenerentry = new ListenerEntry(component, item, listenerkey, model, context, flag);
        // Only a weak reference is stored here, so this set alone does not keep the entry alive.
        listeners.add(new WeakReference(listenerentry));
        return new ItemValueSource(listenerentry, options);
    }
}
