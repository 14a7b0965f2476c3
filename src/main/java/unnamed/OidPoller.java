package unnamed;

import java.util.Arrays;

import wmt.common.framework.EventOID;

/**
 * Follows the alarms a card raises from its events (the events under the card's event OID): while
 * attached, it has the card's alarm model evaluate its alarms every interval and tells its
 * listeners when the alarm types raised change.
 */
public class OidPoller extends BaseComponent
{
    private final TableRegistry registry;
    private final NodeSource node;
    private final AlarmStateModel alarms;
    private final EventOID oid;
    private String context;
    private AlarmType[] raised = new AlarmType[0];

    /**
     * @param registry the terminal the card belongs to
     * @param node the card
     * @param alarms the card's alarm model
     * @param oid the event OID the card's events lie under
     */
    public OidPoller(Described described, TableRegistry registry, NodeSource node, AlarmStateModel alarms, EventOID oid)
    {
        super(described);
        Checks.requireNonNull(registry, node, alarms, oid);
        this.registry = registry;
        this.node = node;
        this.alarms = alarms;
        this.oid = oid;
        this.context = described.describe();
        bind(alarms);
        addListener(alarms);
    }

    /** The event OID the card's events lie under. */
    public final EventOID getOid()
    {
        return oid;
    }

    /** The name of the card whose alarms are followed. */
    public final String getContext()
    {
        return context;
    }

    public final void setContext(String context)
    {
        Checks.requireNonNull(context);
        this.context = context;
    }

    /** The context of the card followed. */
    public final Context3 getNode()
    {
        return node.getNodeProvider();
    }

    /** The terminal the card belongs to. */
    public final TableRegistry getRegistry()
    {
        return registry;
    }

    /** Evaluates the card's alarms; the listeners are told when the raised types changed. */
    public void refresh()
    {
        super.refresh();
        alarms.refreshAlarms();
        evaluate();
    }

    /** The card's alarm model changed. */
    public void onSourceChanged(ChangeEvent3 evt)
    {
        evaluate();
    }

    private void evaluate()
    {
        AlarmType[] now = alarms.getActiveTypes();
        boolean changed;
        synchronized (this)
        {
            changed = !Arrays.equals(now, raised);
            raised = now;
        }
        if (changed)
            fireDataChanged();
    }
}
