package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal's static routes as the user edits them: each row a destination network (address
 * and subnet mask), the interface the route leaves by and its next hop, the interfaces being the
 * terminal's (NetworkModel). The rows are those the terminal holds after each read of the binder
 * (StaticRouteTable); rows added, changed or removed here are edits until they are sent, and the
 * binder then writes the difference.
 * <p>
 * A route is valid when its destination can be routed to, its mask fits the destination, the
 * terminal has its interface and, for the Ethernet port, the next hop lies in that port's subnet.
 */
public final class RouteList extends ModelController
{
    private static final Direction ZERO = new Direction("0.0.0.0");
    private static final Direction HOST_MASK = new Direction("255.255.255.255");

    private final NetworkModel network;
    /** The rows (RouteData), in table order. */
    private final List rows = new ArrayList();
    private StaticRouteTable binder;

    public RouteList(Described described, NetworkModel network)
    {
        super(described);
        Checks.requireNonNull(network);
        this.network = network;
        bind(network);
        addListener(network);
    }

    /** Listens to the binder that reads and writes the routes. */
    public final void addListener(StaticRouteTable binder)
    {
        this.binder = binder;
        super.addListener(binder);
    }

    // ---- the rows ------------------------------------------------------------------------

    public final int size()
    {
        synchronized (rows)
        {
            return rows.size();
        }
    }

    private RouteData row(int i)
    {
        synchronized (rows)
        {
            return (RouteData) rows.get(i);
        }
    }

    /** The route of a row, as the terminal's table holds it. */
    public final RouteEntry get(int i)
    {
        RouteData route = row(i);
        return new RouteEntry(route.source, route.destination, route.info.getCategory(), route.gateway);
    }

    /**
     * Adds a row at the end: a host route to 0.0.0.0 out of the Ethernet port with no next hop
     * yet, for the user to fill in.
     *
     * @return the index of the new row
     */
    public final int appendRoute()
    {
        int index;
        synchronized (rows)
        {
            rows.add(new RouteData(ZERO, HOST_MASK, network.interfaceOf(InterfaceType.ETHERNET_PORT), ZERO));
            index = rows.size() - 1;
        }
        fireWithFlag(true);
        return index;
    }

    /** Removes a row; the rows after it move up. */
    public final RouteData removeRoute(int i)
    {
        RouteData removed;
        synchronized (rows)
        {
            removed = (RouteData) rows.remove(i);
        }
        fireWithFlag(true);
        return removed;
    }

    /** The destination address of a row. */
    public final Direction getSource(int i)
    {
        return row(i).source;
    }

    /** The destination's subnet mask of a row. */
    public final Direction getDestination(int i)
    {
        return row(i).destination;
    }

    /** The interface a row's route leaves by. */
    public final Interface getInfo(int i)
    {
        return row(i).info;
    }

    /** The next hop of a row. */
    public final Direction getGateway(int i)
    {
        return row(i).gateway;
    }

    public final InterfaceType getInterfaceType(int i)
    {
        return getInfo(i).getCategory();
    }

    public final void setSource(int i, Direction value)
    {
        Checks.requireNonNull(value);
        RouteData route = row(i);
        if (!value.equals(route.source))
        {
            route.source = value;
            fireWithFlag(true);
        }
    }

    public final void setDestination(int i, Direction value)
    {
        Checks.requireNonNull(value);
        RouteData route = row(i);
        if (!value.equals(route.destination))
        {
            route.destination = value;
            fireWithFlag(true);
        }
    }

    public final void setInfo(int i, Interface value)
    {
        Checks.requireNonNull(value);
        RouteData route = row(i);
        if (value != route.info)
        {
            route.info = value;
            fireWithFlag(true);
        }
    }

    public final void setGateway(int i, Direction value)
    {
        Checks.requireNonNull(value);
        RouteData route = row(i);
        if (!value.equals(route.gateway))
        {
            route.gateway = value;
            fireWithFlag(true);
        }
    }

    // ---- interfaces and validity ---------------------------------------------------------

    /** The interfaces a route can leave by: those the terminal has. */
    public final Interface[] getInterfaces()
    {
        return network.interfaces();
    }

    /** The address of the interface a row's route leaves by. */
    public final Direction getPrefix(int i)
    {
        return network.addressOf(getInfo(i));
    }

    /** The subnet mask of the interface a row's route leaves by. */
    public final Direction getMetric(int i)
    {
        return network.maskOf(getInfo(i));
    }

    /** Whether the terminal's table can hold the route (see the class comment). */
    public final boolean isValidRoute(Direction destination, Direction mask, InterfaceType type, Direction nextHop)
    {
        if (type == InterfaceType.UNKNOWN_INTERFACE || !destination.isValid() || !mask.isCompatibleWith(destination))
            return false;
        Interface iface = network.interfaceOf(type);
        if (network.interfaces().length > 0 && !iface.isAvailable())
            return false;
        return !type.isEthernet()
            || nextHop.isCompatible(network.addressOf(iface), network.maskOf(iface), destination);
    }

    /**
     * Binds the rows to the interfaces the terminal has now: a row whose interface the terminal no
     * longer reports shows it as unknown. Listeners are told.
     */
    public final void refresh()
    {
        synchronized (rows)
        {
            for (int i = 0; i < rows.size(); i++)
            {
                RouteData route = (RouteData) rows.get(i);
                route.info = network.interfaceOf(route.info.category);
            }
        }
        fireStop();
    }

    /**
     * A read of the binder is over: the rows become the routes the terminal holds (each once),
     * and what the binder remarked on while reading is passed on as warnings.
     */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() == binder && binder != null)
        {
            List held = new ArrayList();
            List active = new ArrayList();
            for (int i = 0; i < binder.getActiveCount(); i++)
                active.add(binder.getActiveRoute(i));
            for (int i = 0; i < size(); i++)
                if (!active.contains(get(i)))
                    held.add(get(i));
            for (int i = 0; i < binder.getInactiveCount(); i++)
                held.add(binder.getInactiveRoute(i));
            List routes = new ArrayList();
            for (int i = 0; i < held.size(); i++)
            {
                RouteEntry entry = (RouteEntry) held.get(i);
                RouteData route = new RouteData(entry.destination, entry.netmask,
                        network.interfaceOf(entry.interfaceType), entry.nextHop);
                if (!routes.contains(route))
                    routes.add(route);
            }
            synchronized (rows)
            {
                rows.clear();
                rows.addAll(routes);
            }
            reportStatus(binder.getNotes());
        }
        fireStop();
    }
}
