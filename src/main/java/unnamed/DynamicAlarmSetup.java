package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * Reads the alarm definitions of a node (the terminal or a module of a given card type) from the
 * terminal into an alarm view: the node's alarm table, one row per alarm (its number, name,
 * event OID and severity). When the read is over the view holds exactly the alarms read, in
 * event OID order; a row the program cannot take (an unknown severity, an empty OID) is left out
 * and reported.
 */
public final class DynamicAlarmSetup extends AbstractMessage
{
    /** The most alarms a node lists. */
    private static final int MOST = 64;

    private final Notice type;
    private final EventItemOwner owner;
    private final List read = new ArrayList();

    public DynamicAlarmSetup(String name, Bus bus, NodeSource node, Notice type, EventItemOwner owner)
    {
        super(name, bus, node);
        Checks.requireNonNull(type, owner);
        this.type = type;
        this.owner = owner;
    }

    /** The card type whose alarms are read. */
    public Notice getCardType()
    {
        return type;
    }

    public void start(MessageSink sink)
    {
        synchronized (read)
        {
            read.clear();
        }
        sink.add(new DisplayString(getAddress(), Attributes.ALARM_NAME, 0));
        sink.add(new OctetStringValue(getAddress(), Attributes.ALARM_OID, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ALARM_SEVERITY, 0));
        expectedCount = MOST;
    }

    public boolean isWritable()
    {
        return false;
    }

    public void applyValues(Object[] row)
    {
        if (row.length < 3)
            return;
        int number = ((DataItem) row[0]).address.getNumber();
        String label = ((DisplayString) row[0]).text;
        byte[] arcs = ((OctetStringValue) row[1]).data;
        int level = ((CircuitDetails) row[2]).value;
        if (arcs == null || arcs.length == 0)
        {
            reportError("Alarm " + number + " (" + label + "): no event OID");
            return;
        }
        AlarmSeverity severity;
        try
        {
            severity = AlarmSeverity.ofLevel(level);
        }
        catch (IllegalArgumentException e)
        {
            reportError("Alarm " + number + " (" + label + ")", String.valueOf(level), "left out");
            return;
        }
        int[] ints = new int[arcs.length];
        for (int i = 0; i < arcs.length; i++)
            ints[i] = ByteFormatter.toUnsigned(arcs[i]);
        synchronized (read)
        {
            read.add(new FlowItem(new EventOID(ints), number, label, severity));
        }
    }

    /** The table was read: the view takes the alarms read. */
    public void finish()
    {
        if (!isWriting())
        {
            FlowItem[] items;
            synchronized (read)
            {
                items = (FlowItem[]) read.toArray(new FlowItem[read.size()]);
            }
            java.util.Arrays.sort(items);
            synchronized (owner)
            {
                owner.clearItems();
                for (int i = 0; i < items.length; i++)
                    owner.addItem(items[i]);
            }
        }
        super.finish();
    }
}
