package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a set of kept-open terminal requests (RadioScanner) together: they are resumed while the
 * controller is started and active, and paused otherwise.
 */
public final class Controller
{
    private final List scanners = new ArrayList();
    private boolean started;
    private boolean active = true;
    /** The report interval in ms; 0 asks once. */
    private int offset;

    /** Adds a request; it runs at once when the controller runs. */
    public synchronized void register(RadioScanner scanner)
    {
        Checks.requireNonNull(scanner);
        scanner.setTimeout(offset);
        scanners.add(scanner);
        if (isRunning())
            scanner.resume();
    }

    /** Stops and forgets every request. */
    public synchronized void clearBindings()
    {
        for (int i = 0; i < scanners.size(); i++)
            ((RadioScanner) scanners.get(i)).pause();
        scanners.clear();
    }

    /**
     * The interval, in ms, at which the terminal answers every request again from now on
     * (RadioScanner.setTimeout: the offset of a continuous get); 0 asks once.
     */
    public synchronized void setInstance(int offset)
    {
        this.offset = offset;
        for (int i = 0; i < scanners.size(); i++)
            ((RadioScanner) scanners.get(i)).setTimeout(offset);
    }

    /** An inactive controller keeps its requests paused even when started. */
    public synchronized void setActive(boolean active)
    {
        boolean was = isRunning();
        this.active = active;
        apply(was);
    }

    public synchronized void start()
    {
        boolean was = isRunning();
        started = true;
        apply(was);
    }

    public synchronized void stop()
    {
        boolean was = isRunning();
        started = false;
        apply(was);
    }

    private boolean isRunning()
    {
        return started && active;
    }

    private void apply(boolean was)
    {
        if (was == isRunning())
            return;
        for (int i = 0; i < scanners.size(); i++)
        {
            RadioScanner scanner = (RadioScanner) scanners.get(i);
            if (isRunning())
                scanner.resume();
            else
                scanner.pause();
        }
    }
}
