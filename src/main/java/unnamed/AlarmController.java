package unnamed;

/**
 * Polls alarm states and applies them to {@link TrackedEntry}s.
 *
 */
public class AlarmController
    extends BaseComponent
    implements SettingsVisitor, TreeViewSink
{
    /** Whether assertions are disabled for this class. */
    private static final boolean assertionsDisabled = !AlarmController.class.desiredAssertionStatus();

    /** Optional monitor whose enabled state controls polling. */
    private ServiceState monitor;

    /** Latest polled alarm states. */
    private ByteBlock data = new ByteBlock(new byte[0]);

    /** Poller for the alarm states. */
    private final ChannelGroup poller;

    /** Indicates whether the monitor is enabled. */
    private boolean enabled;

    /** Indicates whether the poller is running. */
    private boolean running;

    /** Set when started while disabled. */
    private boolean suppressed;

    /**
     * Initializes a new <code>AlarmController</code> instance.
     *
     * @param poller   Registry used by the poller.
     * @param nodeRef  Reference for the current node information.
     * @param monitor  Monitor whose enabled state controls polling, or <code>null</code>.
     * @param info     Passed to the base component.
     */
    public AlarmController(
              TableRegistry poller,
              NodeSource nodeRef,
              ServiceState monitor,
              Described info)
    {
        super(info);
        this.monitor = monitor;
        this.poller = new ChannelGroup(
            poller,
            nodeRef,
            new NamedItem2[] {Attributes.ALARM_STATES},
            new Callback() {
                public final void run() {
                    // data is replaced only once every channel is ready, and restartAlarm runs
                    // against the new bytes before stopNow.
                    if (AlarmController.this.poller.allReady()) {
                        data = (ByteBlock) AlarmController.this.poller.getValue(Attributes.ALARM_STATES);
                        restartAlarm();
                        stopNow();
                    }
                }
            });
        this.poller.synchronous = true;
        initialize();
        // With no monitor, polling counts as enabled from the start; onAttach and updateEnabled
        // also treat null as enabled.
        if (monitor != null) {
            addListener((ChangeSource) monitor);
        } else {
            enabled = true;
        }
        addListener((StateDependency) monitor);
    }

    /**
     * Applies the polled alarm state at the entry's index to the entry.
     *
     * @param model  Entry to update.
     */
    public synchronized final void handle(TrackedEntry model) {
        try {
            // The entry's version is used as an index into the polled bytes. data starts empty, so
            // before the first poll every lookup lands in the catch and the entry keeps its old
            // value.
            int hashSlot = model.getVersion();
            model.version = ByteFormatter.toUnsigned(this.data.bytes[hashSlot]);
        } catch (IndexOutOfBoundsException e) {
            // With assertions on, a missing state is an error only for entries whose flag is set.
            if (!assertionsDisabled) {
                if (model.hasFlag()) {
                    throw new AssertionError("Can not find alarm state, assuming it should be off.");
                }
            }
        }
    }

    /**
     * Passes the current interval to the poller.
     *
     * @param index  Unused.
     */
    @Override
    public final void onTrigger(int index) {
        poller.setInterval(this.interval);
    }

    /** Does nothing. */
    @Override
    public final void onDetach() {
    }

    /**
     * Sets the poller's batched flag.
     *
     * @param flag  New value of the flag.
     */
    @Override
    public final void setSuppressed(boolean flag) {
        poller.batched = flag;
    }

    /**
     * Starts the poller when enabled; otherwise marks this object as suppressed.
     */
    @Override
    public final void start() {
        // Starting while disabled sets suppressed, which keeps isActive false until a later start
        // while enabled clears it.
        if (this.enabled) {
            this.running = true;
            poller.startAll();
            this.suppressed = false;
        } else {
            this.suppressed = true;
            stopNow();
            restartAlarm();
        }
    }

    /**
     * Stops the poller if it is running.
     */
    @Override
    public final void stop() {
        if (this.running) {
            this.running = false;
            poller.stopAll();
        }
    }

    /**
     * @return  Whether this object is active, enabled, not suppressed and monitoring.
     */
    @Override
    public final boolean isActive() {
        return
            super.isActive() &&
            !suppressed &&
            enabled &&
            isMonitoringActive();
    }

    /**
     * Starts or stops the poller according to the enabled and active states.
     *
     * @param tce  Change event.
     */
    public final void onChange(ChangeEvent3 tce) {
        updateEnabled();
        // The running flag makes sure startAll and stopAll run only on a real transition, never
        // twice in a row.
        if (enabled &&
            active)
        {
            if (!running) {
                running = true;
                poller.startAll();
            }
        } else {
            if (running) {
                running = false;
                poller.stopAll();
            }
        }
    }

    /**
     * Reads the monitor's enabled state before attaching.
     */
    public final void onAttach() {
        // enabled is read first so that anything super.onAttach triggers sees the monitor's
        // current state.
        enabled = (monitor == null || monitor.isEnabled());
        super.onAttach();
    }

    /** Whether the poller runs. */
    private boolean isMonitoringActive() {
        return running;
    }

    /** True until the alarm states were read. */
    public final boolean isDirty() {
        return data.bytes.length == 0;
    }

    /**
     * Reads the monitor's enabled state and calls {@link #restartAlarm()} when it has changed.
     */
    private void updateEnabled() {
        boolean newEnabled =
            monitor == null ||
            monitor.isEnabled();
        // restartAlarm runs only when the enabled state actually changes.
        if (newEnabled != enabled) {
            enabled = newEnabled;
            restartAlarm();
        }
    }

}
