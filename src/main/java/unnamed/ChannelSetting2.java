package unnamed;

/**
 * A parameter source for a port's mode and synchronization option.
 */
public final class ChannelSetting2
    extends ViewLifecycleAdapter
    implements ParameterSource
{
    // name of port
    private final String portName;

    // configuration controller
    private final NccPortController store;

    /**
     * Creates a port mode & synchronization source for port with
     * specified name and configuration controller.
     */
    public ChannelSetting2(String portName,
                            NccPortController store, Context parentContext) {
        super(parentContext);
        this.portName = portName;
        this.store = store;
        bindSource(this.store);
    }

    /**
     * Returns port mode enumeration.
     */
    public final FrameCategory[] getValues() {
        // All ports share the mode list the store provides.
        return store.getModes();
    }

    /**
     * Gets port's configuration mode.
     */
    public final FrameCategory getValue(int pos) {
        return store.getPortMode(portName, pos);
    }

    /**
     * Sets the port's configuration mode.
     */
    public final void setValue(int pos, FrameCategory mode) {
        Checks.requireNonNull(mode);
        store.setPortMode(portName, pos, mode);
        // Listeners are told only after the store holds the new mode; a null mode is rejected
        // before the store is touched.
        fireStop();
    }

    /**
     * Returns the synchronization options for the port's mode.
     */
    public final SyncMode[] getOptions(int pos) {
        // An NMS port offers only SYNC; every other mode offers NO_SYNC and SYNC, in that order. A
        // new array is built on each call.
        return (store.getPortMode(portName, pos) == FrameCategory.NMS) ? 
            (new SyncMode[] { SyncMode.SYNC }) :
            (new SyncMode[] { SyncMode.ASYNC, SyncMode.SYNC });
    }
}
