package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The terminal's IP interfaces (its Ethernet port, its maintenance port, the management
 * interfaces of plug-in slots and auxiliary ports): the address and subnet mask of each, read and
 * written through the binder it listens to (IpInterfaceTable). An interface the terminal does not
 * report is unavailable, with the address and mask 0.0.0.0. An address or mask set here is an
 * edit until it is sent.
 */
public final class NetworkModel extends ModelController
{
    private static final Direction NONE = new Direction("0.0.0.0");

    /** Every interface asked for or reported, by its type (InterfaceType to Interface). */
    private final Map interfaces = new LinkedHashMap();
    /** The address and mask of each interface (Interface to Direction). */
    private final Map addresses = new HashMap();
    private final Map masks = new HashMap();

    public NetworkModel(Described described)
    {
        super(described);
    }

    /** The interface of the type; one the terminal has not reported is unavailable. */
    public final synchronized Interface interfaceOf(InterfaceType type)
    {
        Checks.requireNonNull(type);
        Interface found = (Interface) interfaces.get(type);
        if (found == null)
        {
            found = new Interface(type, type.toString(), new ObjectConverter());
            found.available = false;
            interfaces.put(type, found);
        }
        return found;
    }

    /** The interfaces the terminal reported, in the order of their rows. */
    public final synchronized Interface[] interfaces()
    {
        List result = new ArrayList();
        Object[] all = interfaces.values().toArray();
        for (int i = 0; i < all.length; i++)
            if (((Interface) all[i]).isAvailable())
                result.add(all[i]);
        Interface[] sorted = (Interface[]) result.toArray(new Interface[result.size()]);
        java.util.Arrays.sort(sorted, new java.util.Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((Interface) a).category.rowNumber - ((Interface) b).category.rowNumber;
            }
        });
        return sorted;
    }

    /** The address of the interface; 0.0.0.0 when it has none. */
    public final synchronized Direction addressOf(Interface iface)
    {
        Direction address = (Direction) addresses.get(iface);
        return address != null ? address : NONE;
    }

    /** The subnet mask of the interface; 0.0.0.0 when it has none. */
    public final synchronized Direction maskOf(Interface iface)
    {
        Direction mask = (Direction) masks.get(iface);
        return mask != null ? mask : NONE;
    }

    /** Gives the interface another address: an edit until it is sent. */
    public final void setAddress(Interface iface, Direction address)
    {
        if (put(addresses, iface, address))
            fireWithFlag(true);
    }

    /** Gives the interface another subnet mask: an edit until it is sent. */
    public final void setMask(Interface iface, Direction mask)
    {
        if (put(masks, iface, mask))
            fireWithFlag(true);
    }

    private synchronized boolean put(Map map, Interface iface, Direction value)
    {
        Checks.requireNonNull(iface, value);
        if (value.equals(map.get(iface)))
            return false;
        map.put(iface, value);
        return true;
    }

    /** A read begins: the interfaces count as unavailable until the terminal reports them. */
    final synchronized void beginRead()
    {
        Object[] all = interfaces.values().toArray();
        for (int i = 0; i < all.length; i++)
            ((Interface) all[i]).available = false;
    }

    /** The terminal reported an interface with its address and mask. */
    final void applyInterface(InterfaceType type, Direction address, Direction mask)
    {
        Interface iface = interfaceOf(type);
        synchronized (this)
        {
            iface.available = true;
            addresses.put(iface, address);
            masks.put(iface, mask);
        }
    }
}
