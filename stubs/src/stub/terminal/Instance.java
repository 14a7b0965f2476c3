/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * An item's instance address, kept as its wire bytes: a component count and the encoded
 * components (type byte + body). Component types: 1 = int (i32), 2 = Oid (bytes up to and
 * including a 0, at most 30), 3 = IPv4 (4 bytes).
 *
 * Store keys use the canonical form: an empty instance (0 components) means the same as the
 * single int component 0, so a scalar answers to both. Instances order by their component bytes,
 * compared unsigned and byte by byte, a shorter prefix first.
 *
 * Text form (data file, log): components joined by '/'; an int in decimal ("0", "5"); an Oid of
 * two or more bytes dotted ("1.3.6", signed bytes as the client prints them); "oid:N" for a one-byte
 * Oid; "ip:A.B.C.D" for IPv4; "-" for no components.
 */
package stub.terminal;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

final class Instance implements Comparable<Instance> {
    static final Instance EMPTY = new Instance(0, new byte[0]);
    static final Instance SCALAR = ofInt(0);

    final int count;
    private final byte[] bytes;

    private Instance(int count, byte[] bytes) {
        this.count = count;
        this.bytes = bytes;
    }

    static Instance ofInt(int value) {
        byte[] b = Wire.fromLong(value, 5);
        b[0] = Wire.C_INT;
        return new Instance(1, b);
    }

    /** The store key form: no components is the scalar instance 0. */
    Instance canonical() {
        return count == 0 ? SCALAR : this;
    }

    static Instance read(DataInputStream in) throws IOException {
        int n = in.readUnsignedByte();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) {
            int type = in.readUnsignedByte();
            out.write(type);
            if (type == Wire.C_INT || type == Wire.C_IPV4) {
                byte[] body = new byte[4];
                in.readFully(body);
                out.write(body);
            } else if (type == Wire.C_OID) {
                for (int j = 0; j < Wire.OID_MAX; j++) {
                    int b = in.readByte();
                    out.write(b);
                    if (b == 0) {
                        break;
                    }
                }
            } else {
                throw new IOException("unknown instance component type " + type);
            }
        }
        return new Instance(n, out.toByteArray());
    }

    void write(DataOutputStream out) throws IOException {
        out.writeByte(count);
        out.write(bytes);
    }

    static Instance parse(String text) {
        String t = text.trim();
        if (t.equals("-")) {
            return EMPTY;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] parts = t.split("/", -1);
        for (int p = 0; p < parts.length; p++) {
            String s = parts[p].trim();
            if (s.startsWith("ip:")) {
                String[] q = s.substring(3).split("\\.", -1);
                if (q.length != 4) {
                    throw new IllegalArgumentException("bad IPv4 instance '" + s + "'");
                }
                out.write(Wire.C_IPV4);
                for (int i = 0; i < 4; i++) {
                    out.write(number(q[i], 0, 255));
                }
            } else if (s.startsWith("oid:") || s.indexOf('.') >= 0) {
                String body = s.startsWith("oid:") ? s.substring(4) : s;
                String[] q = body.isEmpty() ? new String[0] : body.split("\\.", -1);
                if (q.length > Wire.OID_MAX - 1) {
                    throw new IllegalArgumentException("Oid instance too long '" + s + "'");
                }
                out.write(Wire.C_OID);
                for (int i = 0; i < q.length; i++) {
                    int v = number(q[i], -128, 127);
                    if (v == 0) {
                        throw new IllegalArgumentException("Oid instance with a 0 byte '" + s + "'");
                    }
                    out.write(v);
                }
                out.write(0);
            } else {
                byte[] b = Wire.fromLong(number(s, Integer.MIN_VALUE, Integer.MAX_VALUE), 4);
                out.write(Wire.C_INT);
                out.write(b, 0, 4);
            }
        }
        return new Instance(parts.length, out.toByteArray());
    }

    private static int number(String s, long min, long max) {
        long v;
        try {
            v = Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad instance number '" + s + "'");
        }
        if (v < min || v > max) {
            throw new IllegalArgumentException("instance number out of range '" + s + "'");
        }
        return (int) v;
    }

    public String toString() {
        if (count == 0) {
            return "-";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < bytes.length) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            int type = bytes[i++];
            if (type == Wire.C_INT) {
                sb.append(Wire.toLong(Arrays.copyOfRange(bytes, i, i + 4)));
                i += 4;
            } else if (type == Wire.C_IPV4) {
                sb.append("ip:");
                for (int j = 0; j < 4; j++) {
                    sb.append(j > 0 ? "." : "").append(bytes[i + j] & 0xff);
                }
                i += 4;
            } else {
                StringBuilder oid = new StringBuilder();
                int n = 0;
                while (i < bytes.length && n < Wire.OID_MAX) {
                    byte b = bytes[i++];
                    n++;
                    if (b == 0) {
                        break;
                    }
                    oid.append(oid.length() > 0 ? "." : "").append(b);
                }
                sb.append(oid.indexOf(".") >= 0 ? "" : "oid:").append(oid);
            }
        }
        return sb.toString();
    }

    public boolean equals(Object o) {
        return o instanceof Instance && Arrays.equals(bytes, ((Instance) o).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    public int compareTo(Instance other) {
        int n = Math.min(bytes.length, other.bytes.length);
        for (int i = 0; i < n; i++) {
            int d = (bytes[i] & 0xff) - (other.bytes[i] & 0xff);
            if (d != 0) {
                return d;
            }
        }
        return bytes.length - other.bytes.length;
    }
}
