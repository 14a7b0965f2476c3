/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * Wire constants of the terminal protocol, the values the program's Protocol, SessionPacket,
 * ObjectRegistry, DataItem and ErrorMessages classes use: protocol codes, header flags, item
 * value types, instance component types, status codes and the session-control object.
 * Everything on the wire is big-endian.
 */
package stub.terminal;

final class Wire {
    static final int HEADER_LENGTH = 16;
    static final int MAX_FRAME = 1600;

    // Protocol codes (header byte 3), as the program's Protocol constants.
    static final int SESSION_CONTROL = 1;
    static final int QUERY = 2;
    static final int UPDATE = 4;
    static final int REPORT = 5;
    static final int EVENT = 6;
    static final int DATA = 8;
    static final int RADIO_DATA = 9;
    static final int CANCEL = 15;

    // Header flags (byte 6).
    static final int FLAG_CONTINUOUS = 0x01;
    static final int FLAG_LAST = 0x02;

    // Item value types.
    static final int T_INTEGER = 0x02;
    static final int T_OCTETS = 0x04;
    static final int T_DISPLAY = 0x16;
    static final int T_LONG = 0x46;

    // Instance component types.
    static final int C_INT = 1;
    static final int C_OID = 2;
    static final int C_IPV4 = 3;
    static final int OID_MAX = 30;

    // Status codes (the client's ErrorMessages table).
    static final int OK = 0x00;
    static final int TOO_BIG = 0x01;
    static final int WRONG_TYPE = 0x07;
    static final int WRONG_LENGTH = 0x08;
    static final int WRONG_VALUE = 0x0a;
    static final int NOT_LOGGED_ON = 0x10;
    static final int NOT_WRITABLE = 0x11;
    static final int NO_SUCH_OBJECT = 0x20;
    static final int NO_SUCH_INSTANCE = 0x21;
    static final int END_OF_VIEW = 0x22;
    static final int BAD_MESSAGE = 0x43;
    static final int UNKNOWN_CONTEXT = 0x44;
    static final int BUSY = 0x45;

    // Session control and the connected-hosts list.
    static final int LOGON_OBJECT = 10000;
    static final int HOSTS_OBJECT = 10001;
    static final int LOG_ON = 111111;
    static final int LOG_OFF = 222222;

    private Wire() {
    }

    static String typeName(int type) {
        switch (type) {
            case 0: return "KEEPALIVE";
            case SESSION_CONTROL: return "SESSION_CONTROL";
            case QUERY: return "QUERY";
            case UPDATE: return "UPDATE";
            case REPORT: return "REPORT";
            case EVENT: return "EVENT";
            case DATA: return "DATA";
            case RADIO_DATA: return "RADIO_DATA";
            case CANCEL: return "CANCEL";
            default: return "TYPE_" + type;
        }
    }

    static String valueTypeName(int valueType) {
        switch (valueType) {
            case T_INTEGER: return "INTEGER";
            case T_OCTETS: return "OCTETS";
            case T_DISPLAY: return "DISPLAY";
            case T_LONG: return "LONG";
            default: return "VT_0x" + Integer.toHexString(valueType);
        }
    }

    static String hex(byte[] bytes, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            if (i > from) {
                sb.append(' ');
            }
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
            sb.append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }

    static String hex(byte[] bytes) {
        return hex(bytes, 0, bytes.length);
    }

    /** Signed big-endian number of 1 to 8 bytes. */
    static long toLong(byte[] bytes) {
        long v = bytes[0];
        for (int i = 1; i < bytes.length; i++) {
            v = (v << 8) | (bytes[i] & 0xff);
        }
        return v;
    }

    /** The low {@code width} bytes of v, big-endian. */
    static byte[] fromLong(long v, int width) {
        byte[] out = new byte[width];
        for (int i = width - 1; i >= 0; i--) {
            out[i] = (byte) v;
            v >>= 8;
        }
        return out;
    }

    /** Readable text of a value payload: numbers in decimal, display strings as text, else hex. */
    static String valueText(int valueType, byte[] value) {
        if (value == null) {
            return null;
        }
        int n = value.length;
        if ((valueType == T_INTEGER || valueType == T_LONG) && (n == 1 || n == 2 || n == 4 || n == 8)) {
            return Long.toString(toLong(value));
        }
        if (valueType == T_DISPLAY) {
            return latin1(value);
        }
        return hex(value);
    }

    static String latin1(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return new String(chars);
    }

    /** One byte per character, low byte kept, as the client's DataOutputStream.writeBytes does. */
    static byte[] bytesOf(String text) {
        byte[] out = new byte[text.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) text.charAt(i);
        }
        return out;
    }
}
