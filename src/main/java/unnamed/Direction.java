package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An IPv4 address value: four octets, shown as dotted text, with the subnet arithmetic (network
 * address, host range, membership) that address settings check against a mask.
 */
public final class Direction implements Comparable {
    private final int[] octets;
    /** The port of a terminal's address given as ADDRESS:PORT (its web server's); -1 for none. */
    public final int port;

    /**
     * Parses dotted text; an empty text is 0.0.0.0.
     *
     * @throws IllegalArgumentException when the text is not four octets of 0 to 255
     */
    public Direction(String text) {
        this(text.trim().length() == 0 ? new int[4] : parseOctets(text));
    }

    public Direction(int[] octets) {
        if (octets.length != 4) {
            throw new IllegalArgumentException("An IPv4 address has four octets");
        }
        for (int i = 0; i < 4; i++) {
            if (octets[i] < 0 || octets[i] > 255) {
                throw new IllegalArgumentException("Octet out of range: " + octets[i]);
            }
        }
        this.octets = octets.clone();
        this.port = -1;
    }

    private Direction(int[] octets, int port) {
        this.octets = new Direction(octets).octets;
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("Port out of range: " + port);
        }
        this.port = port;
    }

    /**
     * A terminal's address: dotted text, optionally followed by :PORT, the port its web server
     * answers on when it is not 80. toString gives the text back; getAddress ignores the port.
     *
     * @throws IllegalArgumentException when the text is not such an address
     */
    public static Direction parseTarget(String text) {
        String trimmed = text.trim();
        int colon = trimmed.indexOf(':');
        if (colon < 0) {
            return new Direction(parseOctets(trimmed));
        }
        String port = trimmed.substring(colon + 1);
        if (port.length() == 0 || port.length() > 5 || !isDigits(port)) {
            throw new IllegalArgumentException("Not a port: " + text);
        }
        return new Direction(parseOctets(trimmed.substring(0, colon)), Integer.parseInt(port));
    }

    /** True where the text is a terminal's address as parseTarget reads it. */
    public static boolean isValidTarget(String text) {
        try {
            parseTarget(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public Direction(byte[] bytes) {
        this(unsigned(bytes));
    }

    public Direction(InetAddress address) {
        this(address.getAddress());
    }

    public static Direction parse(String text) {
        return new Direction(text);
    }

    /** The address of four bytes, as the terminal sends it. */
    public static Direction parse(byte[] bytes) {
        return new Direction(bytes);
    }

    public static Direction of(String text) {
        return new Direction(text);
    }

    /** True where the text is a dotted IPv4 address. */
    public static boolean isValid(String text) {
        try {
            parseOctets(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static int[] parseOctets(String text) {
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + text);
        }
        int[] result = new int[4];
        for (int i = 0; i < 4; i++) {
            if (parts[i].length() == 0 || parts[i].length() > 3 || !isDigits(parts[i])) {
                throw new IllegalArgumentException("Not an IPv4 address: " + text);
            }
            result[i] = Integer.parseInt(parts[i]);
            if (result[i] > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + text);
            }
        }
        return result;
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static int[] unsigned(byte[] bytes) {
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xff;
        }
        return result;
    }

    public int[] getOctets() {
        return octets.clone();
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) octets[i];
        }
        return bytes;
    }

    public InetAddress getAddress() {
        try {
            return InetAddress.getByAddress(toBytes());
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public String asString() {
        return octets[0] + "." + octets[1] + "." + octets[2] + "." + octets[3];
    }

    /** The address as an id (its dotted text), e.g. to tell terminals apart. */
    public String getId() {
        return asString();
    }

    public String toString() {
        return port < 0 ? asString() : asString() + ":" + port;
    }

    private long toLong() {
        return ((long) octets[0] << 24) | (octets[1] << 16) | (octets[2] << 8) | octets[3];
    }

    private static Direction fromLong(long value) {
        return new Direction(new int[] {
            (int) (value >>> 24) & 0xff, (int) (value >>> 16) & 0xff, (int) (value >>> 8) & 0xff, (int) value & 0xff });
    }

    /** The number of leading one bits of this address read as a subnet mask. */
    private int prefixLength() {
        long value = toLong();
        int length = 0;
        while (length < 32 && (value & (0x80000000L >>> length)) != 0) {
            length++;
        }
        return length;
    }

    /** True when this address, read as a mask, is a run of ones followed by zeros only. */
    private boolean isContiguousMask() {
        int length = prefixLength();
        long ones = length == 0 ? 0 : (0xffffffffL << (32 - length)) & 0xffffffffL;
        return toLong() == ones;
    }

    /** The network part of this address under the mask: 192.168.1.20 / 255.255.255.0 is 192.168.1.0. */
    public Direction networkAddress(Direction mask) {
        return fromLong(toLong() & mask.toLong());
    }

    /** The last address of this address's subnet, whose host bits are all ones. */
    private long broadcast(Direction mask) {
        return (toLong() & mask.toLong()) | (~mask.toLong() & 0xffffffffL);
    }

    /**
     * The first host address of this address's subnet: the network address plus one. A /31 or /32
     * subnet has no network address to skip, so its first address is the host minimum.
     */
    public Direction hostMin(Direction mask) {
        long network = toLong() & mask.toLong();
        return fromLong(mask.prefixLength() >= 31 ? network : network + 1);
    }

    /**
     * The last host address of this address's subnet: the broadcast address minus one; for a /31
     * or /32 subnet the broadcast address itself.
     */
    public Direction hostMax(Direction mask) {
        long last = broadcast(mask);
        return fromLong(mask.prefixLength() >= 31 ? last : last - 1);
    }

    /** True when this address lies in the subnet of the network address under the mask. */
    public boolean isInSubnet(Direction network, Direction mask) {
        return (toLong() & mask.toLong()) == (network.toLong() & mask.toLong());
    }

    /**
     * True when this address can be a host under the mask: its host bits are neither all zeros
     * (the network address) nor all ones (the broadcast address). In a /31 or /32 subnet every
     * address is a host.
     */
    public boolean isValidHost(Direction mask) {
        if (mask.prefixLength() >= 31) {
            return true;
        }
        long host = toLong() & ~mask.toLong() & 0xffffffffL;
        return host != 0 && host != (~mask.toLong() & 0xffffffffL);
    }

    /**
     * This address moved into the network's subnet: the network bits of the network address with
     * the host bits of this address. 10.0.0.20 clamped to 192.168.1.0 / 255.255.255.0 is
     * 192.168.1.20.
     */
    public Direction clampTo(Direction network, Direction mask) {
        return fromLong((network.toLong() & mask.toLong()) | (toLong() & ~mask.toLong() & 0xffffffffL));
    }

    /**
     * Read as a subnet mask, true when this is a proper mask (ones, then zeros) and the address
     * has no bits outside it, so the pair names a network: 255.255.0.0 fits 10.1.0.0, not
     * 10.1.2.0.
     */
    public boolean isCompatibleWith(Direction address) {
        return isContiguousMask() && (address.toLong() & ~toLong() & 0xffffffffL) == 0;
    }

    /**
     * True when a route can lead to this address: it is neither a loopback address (127.x.x.x)
     * nor a multicast or reserved one (224.0.0.0 and up).
     */
    public boolean isValid() {
        return octets[0] != 127 && octets[0] < 224;
    }

    /**
     * True when this address can be the next hop of a route to the destination out of the
     * interface with the given address and subnet mask: a host of the interface's subnet, other
     * than the interface itself and than the destination.
     */
    public boolean isCompatible(Direction address, Direction mask, Direction destination) {
        return isInSubnet(address, mask) && isValidHost(mask) && !equals(address) && !equals(destination);
    }

    public int compareTo(Object other) {
        long a = toLong();
        long b = ((Direction) other).toLong();
        return a < b ? -1 : (a == b ? (port < ((Direction) other).port ? -1 : (port == ((Direction) other).port ? 0 : 1)) : 1);
    }

    public boolean equals(Object other) {
        return other instanceof Direction && ((Direction) other).toLong() == toLong() && ((Direction) other).port == port;
    }

    public int hashCode() {
        return (int) toLong() * 31 + port;
    }
}
