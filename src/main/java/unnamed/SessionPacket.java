package unnamed;

import java.util.LinkedList;

/**
 * One request session on a terminal connection: the request message, the session id it was
 * given, the protocol type, and the replies received for it, kept in a pool until the listener
 * takes them. A one-shot session (limit 1) ends with its first reply; any other limit makes a
 * continuous session that stays open until the terminal sends its last reply.
 * <p>
 * This is the data side only. The frame codec (send, readHeader, copyFrom, receive, which fills
 * the pool) and cancel belong with the connection and its SessionManager.
 */
public class SessionPacket
{
    /** The session id; equal to the Integer of the signed byte id. */
    public Integer sessionNumber;
    /** The request message. */
    public final MessageSink payload;
    /** The protocol code of the request. */
    public final int type;
    /** How many replies the request asks for, and from which one. */
    public final int limit;
    public final int offset;
    /** The whole length of the frame last read, header included. */
    public int length;
    /** 0 for a one-shot session, otherwise continuous. */
    public int mode;
    /** Replies not taken yet, oldest first. */
    private final LinkedList pool = new LinkedList();

    public SessionPacket(MessageSink payload, byte id, int type, int limit, int offset)
    {
        this.payload = payload;
        this.sessionNumber = new Integer(id);
        this.type = type;
        this.limit = limit;
        this.offset = offset;
        this.mode = limit == 1 ? 0 : 1;
    }

    /** The oldest reply not taken yet, or null when none is waiting. */
    public MessageSink takeFromPool()
    {
        synchronized (pool)
        {
            return pool.isEmpty() ? null : (MessageSink) pool.removeFirst();
        }
    }

    public String toString()
    {
        return "SessionPacket[" + sessionNumber + ", type " + type + "]";
    }
}
