package unnamed;

import wmt.common.framework.EventOID;

/**
 * Follows the terminal's event log for one card: it listens to the index of the log's last
 * change (read at the terminal while the monitor is attached) and tells its listeners when the
 * index moves and on every interval. The card's event set, whose alarm rules cover the events
 * under the monitor's OID, listens to the monitor and evaluates its rules again each time.
 */
public class EventMonitor extends BaseComponent
{
    /** The terminal's own context, where the event log is kept. */
    private static final NodeSource TERMINAL = new NodeSource()
    {
        public Context3 getNodeProvider()
        {
            return ProtectionContext.TERMINAL;
        }
    };

    /** The OID the card's events are under. */
    public final EventOID oid;
    /** The card's node. */
    public final NodeSource node;
    /** The card's event set, or null. */
    public final ChangeListener4 events;
    private String description;

    public EventMonitor(Context described, TableRegistry registry, NodeSource node, ChangeListener4 events,
            EventOID oid)
    {
        super(described);
        Checks.requireNonNull(new Object[] { registry, node, oid });
        this.oid = oid;
        this.node = node;
        this.events = events;
        addListener(new ActionPanel(described, registry, TERMINAL, new BoundedIntParam(
            "Event Log Last Change Index", Attributes.EVENT_LOG_LAST_CHANGE_INDEX, new ObjectInstance(0))));
        if (events instanceof ModelController)
            ((ModelController) events).addListener(this);
    }

    /** The log changed: the listeners are told. */
    public void onSourceChanged(ChangeEvent3 event)
    {
        fireDataChanged();
    }

    /** The text the monitor is shown under. */
    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getTitle()
    {
        return description != null ? description : super.getTitle();
    }
}
