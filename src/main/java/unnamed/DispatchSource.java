package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal's dispatcher: runs the jobs handed to it (the sending of the model's changes)
 * one after the other on a thread of its own, away from the user interface. Closing it ends the
 * model's work with the terminal: the listeners added with {@link #addListener(Callback)} are
 * told once.
 */
public final class DispatchSource extends ModelController
{
    private final List jobs = new ArrayList();
    private final List closeListeners = new ArrayList();
    private Thread worker;
    private boolean closed;

    public DispatchSource(Described described)
    {
        super(described);
    }

    /** Registers a listener told when the dispatcher is closed. */
    public final synchronized void addListener(Callback listener)
    {
        Checks.requireNonNull(listener);
        closeListeners.add(listener);
    }

    /**
     * Runs the job after the jobs handed over before it.
     *
     * @throws IllegalStateException once the dispatcher is closed
     */
    public final synchronized void submit(Runnable job)
    {
        Checks.requireNonNull(job);
        if (closed)
            throw new IllegalStateException("The dispatcher is closed");
        jobs.add(job);
        if (worker == null)
        {
            worker = new Thread(new Runnable()
            {
                public void run()
                {
                    work();
                }
            }, "Terminal dispatcher");
            worker.setDaemon(true);
            worker.start();
        }
        notifyAll();
    }

    private void work()
    {
        while (true)
        {
            Runnable job;
            synchronized (this)
            {
                while (jobs.isEmpty() && !closed)
                {
                    try
                    {
                        wait();
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                }
                if (jobs.isEmpty())
                    return;
                job = (Runnable) jobs.remove(0);
            }
            try
            {
                job.run();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        }
    }

    /** Ends the dispatcher: jobs not started are dropped, the listeners are told. */
    public final void close()
    {
        Object[] listeners;
        synchronized (this)
        {
            if (closed)
                return;
            closed = true;
            jobs.clear();
            notifyAll();
            listeners = closeListeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++)
            ((Callback) listeners[i]).run();
    }

    public final synchronized boolean isClosed()
    {
        return closed;
    }
}
