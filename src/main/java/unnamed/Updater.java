package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the terminal's alarm actions for an AlarmRegistry: one row per action (the
 * relay output it drives: the module's slot and the relay's number, and the numbers of the
 * alarms that drive it, one byte each). A read puts every action's alarms into the registry,
 * keyed by its destination (the terminal's address, the module, the relay); a number the
 * registry does not know (no such alarm, or one not used) is left out and reported. A write
 * sets each action's alarms from the registry.
 */
public final class Updater extends AbstractMessage
{
    /** The most actions the terminal lists. */
    private static final int MOST = 32;

    private final Bus bus;
    private final AlarmRegistry registry;
    /** The rows read: destination to instance. */
    private final Map rows = new HashMap();
    private final List read = new ArrayList();

    public Updater(String name, Bus bus, NodeSource node, AlarmRegistry registry)
    {
        super(name, bus, node);
        Checks.requireNonNull(registry);
        this.bus = bus;
        this.registry = registry;
    }

    public void start(MessageSink sink)
    {
        synchronized (read)
        {
            read.clear();
        }
        sink.add(new CircuitDetails(getAddress(), Attributes.ALARM_OUTPUT_SLOT, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ALARM_OUTPUT_RELAY, 0));
        sink.add(new OctetStringValue(getAddress(), Attributes.ALARM_ACTION_ALARMS, 0));
        expectedCount = MOST;
    }

    public void applyValues(Object[] row)
    {
        if (row.length < 3)
            return;
        synchronized (read)
        {
            read.add(row);
        }
    }

    /** The table was read: the registry takes every action's alarms. */
    public void finish()
    {
        if (!isWriting())
        {
            Object[] all;
            synchronized (read)
            {
                all = read.toArray();
            }
            synchronized (registry)
            {
                rows.clear();
                registry.fireChanged();
                for (int i = 0; i < all.length; i++)
                    take((Object[]) all[i]);
            }
        }
        super.finish();
    }

    private void take(Object[] row)
    {
        ObjectInstance instance = ((DataItem) row[0]).address;
        int slot = ((CircuitDetails) row[0]).value;
        int relay = ((CircuitDetails) row[1]).value;
        byte[] numbers = ((OctetStringValue) row[2]).data;
        Destination destination;
        try
        {
            destination = new Destination(bus.getAddress(), new Route(slot), relay);
        }
        catch (IllegalArgumentException e)
        {
            reportError("Alarm action " + instance + ": no relay " + relay + " in slot " + slot);
            return;
        }
        rows.put(destination, instance);
        registry.clearAlarms(destination);
        for (int i = 0; i < numbers.length; i++)
        {
            int number = ByteFormatter.toUnsigned(numbers[i]);
            try
            {
                registry.setAlarms(destination, new int[] { number }, null);
            }
            catch (IllegalArgumentException e)
            {
                reportError("Alarm action " + instance, "alarm " + number, "left out");
            }
        }
    }

    /** Each action read is written with the alarms the registry holds for it. */
    public void fillDirtyParameter(MessageSink sink)
    {
        synchronized (registry)
        {
            for (Iterator i = rows.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry row = (Map.Entry) i.next();
                Alarm[] alarms = registry.getAlarms((Destination) row.getKey());
                int[] numbers = new int[alarms.length];
                for (int j = 0; j < alarms.length; j++)
                    numbers[j] = alarms[j].getNumber();
                Arrays.sort(numbers);
                OctetStringValue value = new OctetStringValue(writeContext(), Attributes.ALARM_ACTION_ALARMS,
                    (ObjectInstance) row.getValue());
                value.data = new byte[numbers.length];
                for (int j = 0; j < numbers.length; j++)
                    value.data[j] = (byte) numbers[j];
                sink.add(value);
            }
        }
    }
}
