package unnamed;

/**
 * Destination element.
 */
public final class Destination implements Comparable {

    /**
     * Destination address.
     */
    public final Direction address;

    /**
     * Route through which this destination is reached.
     */
    public final Route port;

    /**
     * Metric of the destination, from 1 to 4.
     */
    public final int metric;

    /**
     * Constructor.
     * 
     * @param address Address of the route destination.
     * @param port Route through which the destination can be reached.
     * @param metric Metric of the destination, from 1 to 4.
     */
    public Destination(final Direction address, final Route port, final int metric) {
        // Both references are non-null and the metric is within 1 to 4 after construction.
        Checks.requireNonNull(address, port);
        Checks.checkInRange(metric, 1, 4);
        this.address = address;
        this.port = port;
        this.metric = metric;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Destination)) {
            return false;
        }

        final Destination lhs = (Destination) o;

        // All three fields take part, matching both hashCode and compareTo.
        if (metric != lhs.metric) {
            return false;
        }
        if (!address.equals(lhs.address)) {
            return false;
        }
        if (!port.equals(lhs.port)) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int result;
        result = address.hashCode();
        result = 29 * result + port.hashCode();
        result = 29 * result + metric;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(final Object o) {
        // Any other type, including null, makes this instance compare greater.
        if (!(o instanceof Destination)) {
            return 1;
        }
        final Destination lhs = (Destination) o;

        int result = 0;
        // Ordering is by address, then port, then metric.
        result = address.compareTo(lhs.address);

        if (result == 0) {
            result = port.compareTo(lhs.port);
        }

        if (result == 0) {
            // Metrics are limited to 1 to 4, so the difference stays within -3 to 3 and cannot
            // overflow.
            result = metric - lhs.metric;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return new StringBuffer().append("[Destination] ").append(address).append(" ").append(port)
                .append(" ").append(metric).toString();
    }
}
