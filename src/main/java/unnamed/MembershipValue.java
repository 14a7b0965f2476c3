package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * The VLAN membership of an Ethernet channel: the VLAN ids (0 to 4095) whose frames the channel
 * carries, a terminal object (an octet string holding the ids as text, e.g. "1,3,10-20"). A list
 * with an id out of range or a malformed entry is refused (VlanIdField.parseVlanIds).
 */
public final class MembershipValue extends TransportValue
{
    private final TreeSet ids = new TreeSet();

    public MembershipValue(String name, NamedItem2 object, ObjectInstance instance)
    {
        super(name, object, instance);
        Checks.requireNonNull(name, object, instance);
    }

    /**
     * Replaces the membership with the ids of the list: an edit.
     *
     * @throws IllegalArgumentException for a list with an id out of range or a malformed entry;
     *         the membership stays as it was
     */
    public final void set(String list)
    {
        Integer[] parsed = parse(list);
        synchronized (this)
        {
            if (ids.equals(new TreeSet(Arrays.asList(parsed))))
                return;
            ids.clear();
            ids.addAll(Arrays.asList(parsed));
        }
        fire(true);
    }

    /**
     * Adds the ids of the list to the membership (e.g. the VLANs a mode of operation gives the
     * channel).
     *
     * @throws IllegalArgumentException as {@link #set(String)}
     */
    public final void add(String list)
    {
        Integer[] parsed = parse(list);
        boolean changed;
        synchronized (this)
        {
            changed = ids.addAll(Arrays.asList(parsed));
        }
        if (changed)
            fire(false);
    }

    private static Integer[] parse(String list)
    {
        Integer[] parsed = list == null ? null : VlanIdField.parseVlanIds(true, list.trim());
        if (parsed == null)
            throw new IllegalArgumentException("Not a list of VLAN ids from 0 to 4095: '" + list + "'");
        return parsed;
    }

    /** Whether the channel carries the VLAN. */
    public final synchronized boolean contains(int id)
    {
        return ids.contains(new Integer(id));
    }

    /** The ids as a list of single ids and ranges, e.g. "1,3,10-20" ("" for none). */
    public final synchronized String summary()
    {
        StringBuffer text = new StringBuffer();
        int start = -1;
        int last = -2;
        for (Iterator i = ids.iterator(); i.hasNext();)
        {
            int id = ((Integer) i.next()).intValue();
            if (id == last + 1)
            {
                last = id;
                continue;
            }
            append(text, start, last);
            start = id;
            last = id;
        }
        append(text, start, last);
        return text.toString();
    }

    private static void append(StringBuffer text, int start, int last)
    {
        if (start < 0)
            return;
        if (text.length() > 0)
            text.append(',');
        text.append(start);
        if (last > start)
            text.append('-').append(last);
    }

    public final void registerHandler(DataItem item) throws ConfigurationException
    {
        String text = new String(((OctetStringValue) item).data).trim();
        Integer[] parsed = text.length() == 0 ? new Integer[0] : VlanIdField.parseVlanIds(true, text);
        if (parsed == null)
            throw new ValueField("Decode error", LineBuffer.changeReport(name, "Invalid (" + text + ")", summary()));
        synchronized (this)
        {
            ids.clear();
            ids.addAll(Arrays.asList(parsed));
        }
        fire(false);
    }

    public final DataItem findHandler(ContextSpec context)
    {
        OctetStringValue item = new OctetStringValue(context, object, instance);
        item.data = summary().getBytes();
        return item;
    }

    public String toString()
    {
        return name + "[" + instance + "]=" + summary();
    }
}
