package unnamed;

/**
 * The Ethernet card's bridge identity: its bridge id (priority and MAC address, as the terminal
 * reports it) and its bridge priority, 0 to 61440 in steps of 4096 (an AddressBlock base). The
 * priority is read and written by the card's binder (EthernetBridgeItems); setting it through
 * the screen is an edit. Ready once the card's port states (PortDataSource) were read.
 */
public final class BridgeItemsPanel extends ModelController implements BridgeOwner
{
    /** The step between two bridge priorities. */
    public static final int PRIORITY_STEP = 4096;
    /** The highest bridge priority. */
    public static final int MAX_PRIORITY = 61440;

    private final PortDataSource ports;
    private BridgeId bridgeId = new BridgeId(Defaults.defaultBytes);
    private int priority = 32768;

    public BridgeItemsPanel(Described described, PortDataSource ports)
    {
        super(described);
        Checks.requireNonNull(ports);
        this.ports = ports;
        bind(ports);
    }

    public final synchronized int getPriority()
    {
        return priority;
    }

    /** Takes the priority the terminal holds (a read). */
    public final void setPriority(int priority)
    {
        set(priority, false);
    }

    /** A priority the user chose: an edit. */
    public final void changePriority(int priority)
    {
        set(priority, true);
    }

    private void set(int priority, boolean edit)
    {
        if (priority < 0 || priority > MAX_PRIORITY || priority % PRIORITY_STEP != 0)
            throw new IllegalArgumentException("Bridge priority " + priority + " is not a multiple of "
                    + PRIORITY_STEP + " from 0 to " + MAX_PRIORITY);
        synchronized (this)
        {
            if (this.priority == priority)
                return;
            this.priority = priority;
        }
        fireWithFlag(edit);
    }

    public final synchronized BridgeId getBridgeId()
    {
        return bridgeId;
    }

    public final void setBridgeId(BridgeId id)
    {
        Checks.requireNonNull(id);
        synchronized (this)
        {
            bridgeId = id;
        }
        fireStop();
    }
}
