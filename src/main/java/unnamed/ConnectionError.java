package unnamed;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * The state of a terminal connection as carried by a StateEvent: the log-on states a connection
 * passes through and the ways it can fail. A fatal state is a broken protocol stream, the others
 * are a lost or refused connection.
 */
public final class ConnectionError
{
    public static final ConnectionError LOGGED_OFF = new ConnectionError("LOGGED_OFF", "Logged off", false);
    public static final ConnectionError LOGGED_ON = new ConnectionError("LOGGED_ON", "Logged on", false);
    public static final ConnectionError CONNECT_FAILED = new ConnectionError("CONNECT_FAILED", "Connection failed", false);
    public static final ConnectionError REQUEST_FAILED = new ConnectionError("REQUEST_FAILED", "Request failed", false);
    public static final ConnectionError IO_ERROR = new ConnectionError("IO_ERROR", "I/O error", false);
    public static final ConnectionError DISCONNECTED = new ConnectionError("DISCONNECTED", "Disconnected", false);
    public static final ConnectionError TIMEOUT = new ConnectionError("TIMEOUT", "Timed out", false);
    public static final ConnectionError PROTOCOL_ERROR = new ConnectionError("PROTOCOL_ERROR", "Protocol error", true);

    public final String name;
    /** Text shown to the user, e.g. after "Connection Lost: ". */
    public final String message;
    private final boolean fatal;

    private ConnectionError(String name, String message, boolean fatal)
    {
        this.name = name;
        this.message = message;
        this.fatal = fatal;
    }

    /**
     * The state a failed read leaves the connection in. A closed or reset socket and an early end
     * of stream are DISCONNECTED, a read that waited too long is TIMEOUT; anything else means the
     * stream could not be decoded and is PROTOCOL_ERROR.
     */
    public static ConnectionError fromException(Exception e)
    {
        if (e instanceof SocketTimeoutException)
            return TIMEOUT;
        if (e instanceof SocketException || e instanceof EOFException)
            return DISCONNECTED;
        return PROTOCOL_ERROR;
    }

    public boolean isFatal()
    {
        return fatal;
    }

    public String toString()
    {
        return name;
    }
}
