package unnamed;

/**
 * Provides a listener which does not activate unless a guard is satisfied.
 * <p>
 * Once listeners are registered, the gate watches the guard switch. When the guard turns
 * on, the activation callback is run; when it turns off, the gate releases its target and
 * notifies its listeners.
 */
public class ActivationGate
  implements ItemListener2
{
    /** container of the listeners registered with this gate */
    private final OrderedMultiMap listeners = new OrderedMultiMap();

    /** switch which must be enabled for the gate to be active */
    private Switchable guard;

    /** target which is released when the guard is set off */
    private Switchable target;

    /** flag which indicates the internal state of the guard, initially false */
    private boolean active;

    /**
     * Run by the watcher each time it sees the guard turn on while the gate is inactive.
     */
    private Callback onActivate;

    /**
     * Added to the target by attach; forwards every target change to the gate's listeners.
     */
    private Callback onDeactivate;

    /**
     * Created by setup and added to the guard when the first listener registers, so setup must run
     * before any listener is added.
     */
    private Callback watcher;

    /**
     * Sets up the gate with the specified guard and the callback to run when the guard
     * turns on.
     *
     * @param guard that controls the gate.
     * @param listener run when the gate activates.
     */
    public final void setup(final Switchable guard, Callback listener)
    {
        this.guard = guard;

        onActivate = listener;

        // listener on the guard switch
        watcher = new Callback()
        {
            // activates the gate when the guard turns on, and releases the target and
            // notifies the listeners when it turns off
            public final void run()
            {
                // if the gate is inactive and the guard is on
                if (!active && ActivationGate.this.guard.isEnabled())
                {
                    // set the internal state for this item listener of this object
                    active = true;

                    onActivate.run();
                }
                // Not an else: if the guard is already off again when this point is reached, the
                // gate activates and deactivates in the same call.
                if (active && !ActivationGate.this.guard.isEnabled())
                {
                    active = false;

                    // The target is dropped on deactivation, so attach is needed again after the
                    // guard next turns on.
                    if (target != null)
                    {
                        target.itemChanged(onDeactivate);
                        target = null;
                    }
                    // Listeners hear of every deactivation, with or without a target.
                    notifyListeners();
                }

            }
        };

        // listener which is attached to the target switch
        onDeactivate = new Callback()
        {
            // propagates changes of the target to the listeners of this gate
            public final void run()
            {
                notifyListeners();
            }

        };

    }

    /**
     * Sends a notification for this object to all attached listeners.
     *
     */
    private void notifyListeners()
    {
        listeners.forEachEntry(new ObjectActionHandler());
    }

    /**
     * Sets the target switch and starts listening to it.
     *
     * @param t target switch.
     */
    public final void attach(Switchable t)
    {
        target = t;

        subscribeTarget();
    }

    /**
     * Adds the target listener to the target; the gate must be active.
     */
    private void subscribeTarget()
    {
        // The active field is set only by the watcher while the guard is on, so attach belongs
        // after activation; this is checked only with assertions enabled.
        assert active;

        target.itemRemoved(onDeactivate);
    }

    /**
     * Add the guard listener to the guard.
     */
    private void subscribeGuard()
    {
        guard.itemRemoved(watcher);
    }

    /** unattach the listener */
    private void unsubscribe()
    {
        // if there is a guard, remove the guard listener
        if (guard != null)
        {
            // The guard is null if setup never ran.
            guard.itemChanged(watcher);
        }
        // if we have an target, then we can disconnect from it as we are going off line
        if (target != null)
        {
            target.itemChanged(onDeactivate);
        }

        // reset the internal state
        active = false;

        // return the target to a vacant state
        target = null;
    }

    /**
     * Response to the addition of a listener. When the gate becomes active, starts
     * watching the guard and runs the watcher to set the initial state.
     *
     * @param l being added.
     */
    public final void itemAdded(Callback l)
    {
        // store the previous state
        boolean a = isActive();

        // add the listener to the container and place at the list head.
        listeners.add(0, l);

        // only if the previous state is inactive and the current state is active
        if (a == false && isActive() == true)
        {
            // start watching the guard
            subscribeGuard();

            // trigger to set the current value of the switch
            watcher.run();
        }
    }

    /**
     * Response to the addition of a listener in the second position. When the gate
     * becomes active, starts watching the guard.
     *
     * @param l being added.
     */
    public final void itemRemoved(Callback l)
    {
        // store the previous state
        boolean a = isActive();

        // add the listener to the container at position 1
        listeners.add(1, l);

        // only if the previous state is inactive and the current state is active
        if (a == false && isActive() == true)
        {
            // start watching the guard
            subscribeGuard();
        }

    }

    /**
     * Response to the removal of a listener. When the gate becomes inactive, the guard
     * and target listeners are removed.
     *
     * @param l being removed.
     */
    public final void itemChanged(Callback l)
    {
        // store the previous state
        boolean a = isActive();

        // remove the listener
        listeners.remove(l);

        // if the active state has changed, then detach
        if (a == true && isActive() == false)
        {
            // shut down the guard handling listeners as we are becoming inactive
            unsubscribe();

        }

    }

    /**
     * Indicates whether any listener is registered with this gate.
     *
     */
    public final boolean isActive()
    {
        // Active here means at least one listener is registered, which is separate from the active
        // field that follows the guard.
        if (listeners.size() > 0)
            return true;
        else
            return false;

    }

    /**
     * Checks whether both the target and the guard are present and enabled.
     *
     * @return true if both switches are enabled.
     */
    public final boolean isSatisfied()
    {
        // The null checks come first, so a missing target or guard gives false instead of
        // throwing.
        if (target != null && target.isEnabled() && guard != null && guard.isEnabled())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
