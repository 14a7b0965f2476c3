package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the small request state machines (ConfigPollMachine): a numbered state, the request
 * in flight, and the outcome (completed, or the problems reported).
 * <p>
 * Subclasses feed events into {@link #onEvent(int)} and move between states with
 * {@link #setState(int)}; requests go out through {@link #getController()}, the connection
 * manager of the terminal whose address the holder holds.
 */
public abstract class MachineBase
{
    protected int state;
    /** The request whose reply is awaited; null when none is. */
    protected SessionPacket request;

    private final String name;
    private final Bus bus;
    private final ModelHolder holder;
    private final List problems = new ArrayList();
    private boolean complete;

    protected MachineBase(String name, Bus bus, ModelHolder holder)
    {
        Checks.requireNonNull(name, bus, holder);
        this.name = name;
        this.bus = bus;
        this.holder = holder;
    }

    /** Handles one event of the machine (a reply outcome or a command). */
    public abstract void onEvent(int event);

    public final void setState(int state)
    {
        this.state = state;
    }

    /**
     * Sends requests to the terminal at the holder's address: the connection manager, which is
     * the value provider of the program.
     */
    protected final ValueProvider getController()
    {
        PowerSource manager = PowerSource.getInstance();
        if (holder.getModel() != null)
            manager.setTarget(holder.getModel());
        return (ValueProvider) manager;
    }

    /** Drops the request in flight, so that its reply is no longer awaited. */
    public final void reset()
    {
        if (request != null)
            request.cancel();
        request = null;
    }

    /** Ends the machine's job with success. */
    public final void complete()
    {
        request = null;
        complete = true;
    }

    /** Ends the machine's job with the problem. */
    public final void reportError(String problem)
    {
        request = null;
        problems.add(name + " (" + bus.getName() + "): " + problem);
    }

    public final boolean isComplete()
    {
        return complete;
    }

    public final String[] getProblems()
    {
        return (String[]) problems.toArray(new String[problems.size()]);
    }
}
