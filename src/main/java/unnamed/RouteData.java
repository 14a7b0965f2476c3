package unnamed;

/**
 * Value object representing a row in a route table.
 */
public final class RouteData {

    public Direction source;
    public Direction destination;
    public Interface info;
    public Direction gateway;

    public RouteData(Interface info, Direction gateway) {
        this(new Direction("0.0.0.0"), new Direction("0.0.0.0"), info, gateway);
    }

    public RouteData(Interface info) {
        this(new Direction("0.0.0.0"), new Direction(""), info, Direction.of("0.0.0.0"));
    }

    public RouteData(Direction source, Direction destination, Interface info, Direction gateway) {
        // Verify the parameters.
        Checks.requireNonNull(source, destination, info, gateway);

        // Set the internal variables.
        this.source = source;
        this.destination = destination;
        this.info = info;
        this.gateway = gateway;
    }



    // Object

    public final String toString() {
        return "RouteData[ " + source + "; " + destination + "; " + info + "; " + gateway + " ]";
    }


    // Class Code

    /**
     * Determines if the route represented by this object is a default route.
     * 
     * @return <code>true</code> if this instance represents a default route; <code>false</code>
     *         otherwise.
     */
    public final boolean isDefaultRoute() {
        // Get the source and destination attributes.
        final boolean isDefaultRoute = isZeroAddress(source) && isZeroAddress(destination);

        // return the comparison result.
        return isDefaultRoute;
    }

    /**
     * Determines if the specified address is "0.0.0.0".
     * 
     * @param segment the address to check.
     * @return <code>true</code> if the address is "0.0.0.0".
     */
    private static boolean isZeroAddress(Direction segment) {
        // Compute the null direction.
        final Direction nullAddress = Direction.of("0.0.0.0");

        // Perform the comparison.
        return nullAddress.equals(segment);
    }



    // Object

    public final boolean equals(Object object) {
        // identity comparison
        if (this == object) return true;

        // null and type match check
        if (!(object instanceof RouteData)) return false;

        // Down cast the object to simplify routine.
        RouteData otherData = (RouteData) object;

        // component comparison
        if (!(this.source.equals(otherData.source))) return false;
        if (!(this.info.equals(otherData.info))) return false;
        if (!(this.gateway.equals(otherData.gateway))) return false;
        if (!(this.destination.equals(otherData.destination))) return false;

        return true;
    }

    public final int hashCode() {
        int hash = 0;
        int d = 29;
        hash = d * hash + source.hashCode();
        hash = d * hash + destination.hashCode();
        hash = d * hash + info.hashCode();
        hash = d * hash + gateway.hashCode();

        return hash;
    }
}
