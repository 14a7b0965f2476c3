package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * The alarm definitions an alarm view holds, found by event OID or by number. Running it (as a
 * command its view dispatches) puts the definitions into event OID order, parents first.
 */
public final class FlowList implements Command
{
    private final List items = new ArrayList();

    public synchronized void add(FlowItem item)
    {
        Checks.requireNonNull(item);
        items.add(item);
    }

    public synchronized void clear()
    {
        items.clear();
    }

    /** The definition of the OID, or null. */
    public synchronized FlowItem findByEventId(EventOID oid)
    {
        for (int i = 0; i < items.size(); i++)
            if (((FlowItem) items.get(i)).oid.equals(oid))
                return (FlowItem) items.get(i);
        return null;
    }

    /** The definition of the number, or null. */
    public synchronized FlowItem findByIndex(int number)
    {
        for (int i = 0; i < items.size(); i++)
            if (((FlowItem) items.get(i)).number == number)
                return (FlowItem) items.get(i);
        return null;
    }

    public synchronized FlowItem[] getAll()
    {
        return (FlowItem[]) items.toArray(new FlowItem[items.size()]);
    }

    public synchronized void run()
    {
        Collections.sort(items);
    }

    public synchronized String toString()
    {
        return Arrays.asList(getAll()).toString();
    }
}
