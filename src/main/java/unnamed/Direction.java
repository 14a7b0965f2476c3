package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An IPv4 address value: four octets, shown as dotted text.
 */
public final class Direction implements Comparable {
    private final int[] octets;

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
        this.octets = (int[]) octets.clone();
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
            if (parts[i].length() == 0 || parts[i].length() > 3) {
                throw new IllegalArgumentException("Not an IPv4 address: " + text);
            }
            result[i] = Integer.parseInt(parts[i]);
            if (result[i] > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + text);
            }
        }
        return result;
    }

    private static int[] unsigned(byte[] bytes) {
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xff;
        }
        return result;
    }

    public int[] getOctets() {
        return (int[]) octets.clone();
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

    public String toString() {
        return asString();
    }

    private long toLong() {
        return ((long) octets[0] << 24) | (octets[1] << 16) | (octets[2] << 8) | octets[3];
    }

    public int compareTo(Object other) {
        long a = toLong();
        long b = ((Direction) other).toLong();
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public boolean equals(Object other) {
        return other instanceof Direction && ((Direction) other).toLong() == toLong();
    }

    public int hashCode() {
        return (int) toLong();
    }
}
