package unnamed;

/**
 * The kind of a terminal request session: the code that goes on the wire in a frame header and
 * the name shown in log lines. Some constants are other names for the same kind (GET, DEFAULT and
 * PRIMARY are QUERY; SET and WRITE are DATA; SECONDARY and BACKUP are UPDATE).
 */
public final class Protocol
{
    /** Log on / log off of a connection. */
    public static final Protocol SESSION_CONTROL = new Protocol(1, "session control");
    /** Read the addressed object instances. */
    public static final Protocol QUERY = new Protocol(2, "get");
    /** Read the instance that follows the addressed one (get next). */
    public static final Protocol UPDATE = new Protocol(4, "getnext");
    /** A stream of reports. */
    public static final Protocol REPORT = new Protocol(5, "report");
    /** A stream of events. */
    public static final Protocol EVENT = new Protocol(6, "event");
    /** Write the values carried by the items. */
    public static final Protocol DATA = new Protocol(8, "set");
    /** Radio data frames. */
    public static final Protocol RADIO_DATA = new Protocol(9, "radio data");
    /** Ends a session. */
    public static final Protocol CANCEL = new Protocol(15, "cancel");

    public static final Protocol GET = QUERY;
    public static final Protocol DEFAULT = QUERY;
    public static final Protocol PRIMARY = QUERY;
    public static final Protocol SET = DATA;
    public static final Protocol WRITE = DATA;
    public static final Protocol SECONDARY = UPDATE;
    public static final Protocol BACKUP = UPDATE;

    /** The code sent in the frame header. */
    public final int code;
    /** The name shown in log lines. */
    public final String name;

    private Protocol(int code, String name)
    {
        this.code = code;
        this.name = name;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof Protocol && ((Protocol) obj).code == code;
    }

    public int hashCode()
    {
        return code;
    }

    public String toString()
    {
        return name;
    }
}
