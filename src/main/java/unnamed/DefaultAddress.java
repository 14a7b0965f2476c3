package unnamed;

/**
 * Which IPv4 addresses an address field or column accepts.
 */
public final class DefaultAddress {
    private static final Direction ANY = new Direction(new int[4]);
    private static final Direction BROADCAST = new Direction(new int[] { 255, 255, 255, 255 });

    /** A host address: neither 0.0.0.0 nor the broadcast address 255.255.255.255. */
    public static final DefaultAddress INSTANCE = new DefaultAddress(0);

    /** Any address, 0.0.0.0 included (a default route's destination or next hop). */
    public static final DefaultAddress ZERO = new DefaultAddress(1);

    /** A subnet mask: ones followed by zeros only, such as 255.255.255.0. */
    public static final DefaultAddress NETMASK = new DefaultAddress(2);

    private final int kind;

    private DefaultAddress(int kind) {
        this.kind = kind;
    }

    public boolean accepts(Direction address) {
        if (address == null) {
            return false;
        }
        switch (kind) {
        case 0:
            return !address.equals(ANY) && !address.equals(BROADCAST);
        case 2:
            return address.isCompatibleWith(ANY);
        default:
            return true;
        }
    }
}
