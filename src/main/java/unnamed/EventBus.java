/*
 * Tracks added objects through a commit and a series of removals, and reports progress to
 * StateListener instances. add counts objects and queues them; commit copies the queue into the
 * committed list, and each successful remove takes one object out of it. Progress events carry
 * completed as the count minus the committed size, along with the total count. When the committed
 * list empties, a done event goes out and every listener is dropped. Counters and lists are
 * guarded by the bus's monitor, while listeners are called outside it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * Counts added objects, tracks which of them are still pending and notifies the registered
 * listeners of progress; listeners are dropped once everything is done or the bus is reset.
 */
public final class EventBus
{
    public EventBus()
    {
        removed = new ArrayList();
        committed = new ArrayList();
        reset();
    }

    public final void add(Object obj)
    {
        // Null is rejected before the lock is taken, so a null never enters the queue.
        if(obj == null)
            throw new NullPointerException();
        synchronized(this)
        {
            eventCount++;
            removed.add(obj);
        }
    }

    public final void reset()
    {
        synchronized(this)
        {
            eventCount = 0;
            removed.clear();
        }
        removeAllListeners();
    }

    public final void commit()
    {
        synchronized(this)
        {
            // The committed list is a new copy, so later add calls do not change what is being
            // waited on.
            committed = new ArrayList(removed);
        }
        fireChanged();
        // Synced means the committed list is empty, so committing with nothing queued reports done
        // at once.
        if(isSynced())
            fireDone();
    }

    public final synchronized boolean isSynced()
    {
        // Example: adding a and b gives count 2; after commit getPendingCount returns 0, after
        // remove(a) it returns 1, and after remove(b) it returns 2, which is synced.
        int i = getPendingCount();
        int j = eventCount;
        if(i == j)
            return true;
        else
            return false;
    }

    public final synchronized void addListener(StateListener statuslistener)
    {
        // Removing first keeps each listener registered once and moves a repeated one to the end
        // of the list.
        listeners.remove((classCache == null ? (classCache = loadClass("xK")) : classCache), statuslistener);
        listeners.add((classCache == null ? (classCache = loadClass("xK")) : classCache), statuslistener);
    }

    public final void discardAll()
    {
        fireReset();
        removeAllListeners();
    }

    public final void setAll(String as[])
    {
        fireReplaced(as);
        removeAllListeners();
    }

    public final void remove(Object obj)
    {
        boolean flag;
        // Objects not in the committed list, including ones already removed, fire nothing.
        if(flag = !removePending(obj))
            return;
        fireAndFinish();
    }

    public final void clear()
    {
        synchronized(this)
        {
            committed.clear();
        }
        fireChanged();
        finish();
    }

    public final void removeThenSet(Object obj, String as[])
    {
        boolean flag;
        if(flag = !removePending(obj))
            return;
        applyReplace(as);
    }

    private void fire(StatusEvent2 statusevent)
    {
        Object aobj[];
        synchronized(this)
        {
            // EventListenerList swaps in a new array on each change, so this snapshot stays fixed
            // while listeners run outside the lock.
            aobj = listeners.getListenerList();
        }
        // The array holds class and listener pairs; walking it backwards notifies the most
        // recently added listener first.
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (classCache == null ? (classCache = loadClass("xK")) : classCache))
                ((StateListener)aobj[i + 1]).stateChanged(statusevent);

    }

    /**
     * Each fire uses its own event object. Its fields are set under the lock.
     */
    private void fireChanged()
    {
        StatusEvent2 event = new StatusEvent2(this);
        synchronized(this)
        {
            event.completed = getPendingCount();
            event.totalToComplete = eventCount;
            // Type 0 is the progress update; the other fire methods send types 1, 2, 4 and 5 with
            // the same counts.
            event.type = 0;
            event.details = null;
        }
        fire(event);
    }

    private void fireDone()
    {
        StatusEvent2 event = new StatusEvent2(this);
        synchronized(this)
        {
            event.completed = getPendingCount();
            event.totalToComplete = eventCount;
            event.type = 2;
            event.details = null;
        }
        fire(event);
    }

    private void fireAdded(String as[])
    {
        StatusEvent2 event = new StatusEvent2(this);
        synchronized(this)
        {
            event.completed = getPendingCount();
            event.totalToComplete = eventCount;
            event.type = 1;
            event.details = as;
        }
        fire(event);
    }

    private void fireReset()
    {
        StatusEvent2 event = new StatusEvent2(this);
        synchronized(this)
        {
            event.completed = getPendingCount();
            event.totalToComplete = eventCount;
            event.type = 4;
            event.details = null;
        }
        fire(event);
    }

    private void fireReplaced(String as[])
    {
        StatusEvent2 event = new StatusEvent2(this);
        synchronized(this)
        {
            event.completed = getPendingCount();
            event.totalToComplete = eventCount;
            event.type = 5;
            event.details = as;
        }
        fire(event);
    }

    private synchronized void removeAllListeners()
    {
        EventListener aeventlistener[] = listeners.getListeners((classCache == null ? (classCache = loadClass("xK")) : classCache));
        for(int i = 0; i < aeventlistener.length; i++)
            listeners.remove((classCache == null ? (classCache = loadClass("xK")) : classCache), (StateListener)aeventlistener[i]);

    }

    private void fireAndFinish()
    {
        fireChanged();
        if(isSynced())
            finish();
    }

    private synchronized int getPendingCount()
    {
        // Committed objects not yet removed are subtracted from all objects added since the last
        // reset.
        return eventCount - committed.size();
    }

    private void applyReplace(String as[])
    {
        fireAdded(as);
        fireAndFinish();
    }

    private synchronized boolean removePending(Object obj)
    {
        return committed.remove(obj);
    }

    private void finish()
    {
        fireDone();
        // Listeners are dropped only after the done event has reached them.
        removeAllListeners();
    }

    public int eventCount;
    private final EventListenerList listeners = new EventListenerList();
    private List removed;
    private List committed;
    public static Class classCache = StateListener.class;

    static private Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
