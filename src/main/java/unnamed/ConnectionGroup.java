package unnamed;

/**
 * A class which keeps track of a group of interface channels and exposes
 * their elapsed times.
 */
public final class ConnectionGroup {
    private final ConnectionElement[] elements;
    
    /** The elapsed time outputs of the grouped channels. */
    public final Channel2[] handles;
    
    /** Suspension toggle switch. */
    private final ToggleSwitch scheduler = new ObservableBoolean();

    /**
     * Constructs a ConnectionGroup from an array of Channel2 objects.
     * 
     * @param channels the grouped interface channels.
     */
    public ConnectionGroup(final Channel2[] channels) {
        // handles[i] is the output of elements[i], in the same order as the channels.
        elements = new ConnectionElement[channels.length];
        handles = new Channel2[channels.length];

        for (int i = 0; i < elements.length; i++) {
            elements[i] = new ConnectionElement(this, channels[i]);
            handles[i] = elements[i].output;
        }
    }
    
    /** Enables elapsed time timer for all member interface channels. */
    public final void resume() {
        // All elements are reset before the scheduler is switched off, so every elapsed time
        // restarts from zero.
        updateAll();
        scheduler.setOn(false);
    }
    
    /** Resets each ConnectionElement. */
    private void updateAll() {
        for (int i = 0; i < elements.length; i++) {
            elements[i].reset();
        }
    }
    
    /** Disables elapsed time timer for all member interface channels. */
    private void suspend() {
        // Here scheduler on means suspended. Suspending also resets every element to zero.
        updateAll();
        scheduler.setOn(true);
    }
    
    /** Call for ConnectionElement backdoor access. */
    public static void suspendGroup(final ConnectionGroup parent) {
        parent.suspend();
    }

    /** Whether the group is suspended, for ConnectionElement. */
    public static boolean isSuspended(final ConnectionGroup parent) {
        return parent.scheduler.isOn();
    }
}
