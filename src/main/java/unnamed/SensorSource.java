package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the sensor readings of the terminal's modules are taken (the Start All / Stop All of the
 * performance screens): the sensor lists (SensorPanel) poll their readings only while it runs and
 * anyone watches them. It runs from the start.
 */
public final class SensorSource implements BaseInterface
{
    private final Described described;
    private final List listeners = new ArrayList();
    private boolean running = true;

    public SensorSource(Described described)
    {
        Checks.requireNonNull(described);
        this.described = described;
    }

    public final synchronized boolean isRunning()
    {
        return running;
    }

    /** Starts (true) or stops the readings; the listeners hear of a change. */
    public final void setRunning(boolean run)
    {
        Object[] all;
        synchronized (this)
        {
            if (run == running)
                return;
            running = run;
            all = listeners.toArray();
        }
        ChangeEvent3 event = new ChangeEvent3(this, Boolean.valueOf(run));
        for (int i = 0; i < all.length; i++)
            ((ValueChangeListener2) all[i]).onValueChanged(event);
    }

    public final synchronized void onItemAdded(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final synchronized void onItemRemoved(ValueChangeListener2 listener)
    {
        listeners.remove(listener);
    }

    public final boolean isVisible()
    {
        return true;
    }

    public final String getTitle3()
    {
        return described.describe();
    }
}
