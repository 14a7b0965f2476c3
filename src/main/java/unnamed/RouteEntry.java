package unnamed;

/**
 * One static route as the terminal's route table holds it: the destination network (address and
 * subnet mask), the interface the route leaves by and the next hop. Two entries are equal when
 * all four are.
 */
public final class RouteEntry
{
    public final Direction destination;
    public final Direction netmask;
    public final InterfaceType interfaceType;
    public final Direction nextHop;

    public RouteEntry(Direction destination, Direction netmask, InterfaceType interfaceType, Direction nextHop)
    {
        Checks.requireNonNull(destination, netmask, interfaceType, nextHop);
        this.destination = destination;
        this.netmask = netmask;
        this.interfaceType = interfaceType;
        this.nextHop = nextHop;
    }

    public final boolean equals(Object obj)
    {
        if (!(obj instanceof RouteEntry))
            return false;
        RouteEntry other = (RouteEntry) obj;
        return destination.equals(other.destination) && netmask.equals(other.netmask)
            && interfaceType == other.interfaceType && nextHop.equals(other.nextHop);
    }

    public final int hashCode()
    {
        return ((destination.hashCode() * 29 + netmask.hashCode()) * 29 + interfaceType.hashCode()) * 29
            + nextHop.hashCode();
    }

    public final String toString()
    {
        return destination + "/" + netmask + " via " + nextHop + " (" + interfaceType + ")";
    }
}
