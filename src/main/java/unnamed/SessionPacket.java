package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One request session on a terminal connection: the request message, the session id it was
 * given, the protocol type, and the replies received for it, kept in a pool until the listener
 * takes them. A one-shot session (limit 1) ends with its first reply; any other limit makes a
 * continuous session that stays open until the terminal sends its last reply.
 * <p>
 * It is also the frame codec. A frame (all big-endian) is a 16-byte header - u16 length of the
 * whole frame, i8 session id, u8 type (the protocol code), u8 status, u8 error index, u8 flags
 * (CONTINUOUS, LAST), u8 item count, i32 limit, i32 offset - followed by the items, each written
 * by DataItem.encode (item header and value part). A frame is at most MAX_FRAME bytes.
 */
public class SessionPacket
{
    public static final int HEADER_LENGTH = 16;
    public static final int MAX_FRAME = 1600;
    /** Header flag of a request: the session stays open for more than one reply. */
    public static final int FLAG_CONTINUOUS = 0x01;
    /** Header flag of a reply: the last frame of its session. */
    public static final int FLAG_LAST = 0x02;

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
    /** Of the frame last read: its type, status, error index, flags and item count. */
    public int frameType;
    public int status;
    public int errorIndex;
    public int flags;
    public int itemCount;
    /** Replies not taken yet, oldest first. */
    private final LinkedList pool = new LinkedList();
    private final SessionManager manager;
    private ResponseCallback callback;
    private OutputStream out;

    public SessionPacket(SessionManager manager, MessageSink payload, byte id, int type, int limit, int offset)
    {
        this.manager = manager;
        this.payload = payload;
        this.sessionNumber = new Integer(id);
        this.type = type;
        this.limit = limit;
        this.offset = offset;
        this.mode = limit == 1 ? 0 : 1;
    }

    /** A scratch packet that only reads frame headers. */
    public SessionPacket(SessionManager manager)
    {
        this(manager, null, (byte) 0, 0, 1, 0);
    }

    /** The oldest reply not taken yet, or null when none is waiting. */
    public MessageSink takeFromPool()
    {
        synchronized (pool)
        {
            return pool.isEmpty() ? null : (MessageSink) pool.removeFirst();
        }
    }

    /**
     * Reads a frame header. The session id is read signed, so it equals the id SessionManager
     * gave the session.
     *
     * @throws IOException also when the length is outside HEADER_LENGTH..MAX_FRAME
     */
    public void readHeader(InputStream in) throws IOException
    {
        DataInputStream data = new DataInputStream(in);
        length = data.readUnsignedShort();
        sessionNumber = new Integer(data.readByte());
        frameType = data.readUnsignedByte();
        status = data.readUnsignedByte();
        errorIndex = data.readUnsignedByte();
        flags = data.readUnsignedByte();
        itemCount = data.readUnsignedByte();
        data.readInt(); // limit, as the request gave it
        data.readInt(); // offset
        if (length < HEADER_LENGTH || length > MAX_FRAME)
            throw new IOException("Frame length " + length + " outside " + HEADER_LENGTH + ".." + MAX_FRAME);
    }

    /** Takes the header fields of a frame read by another packet; the mode stays this session's. */
    public void copyFrom(SessionPacket header)
    {
        length = header.length;
        frameType = header.frameType;
        status = header.status;
        errorIndex = header.errorIndex;
        flags = header.flags;
        itemCount = header.itemCount;
    }

    /**
     * Reads the items of the frame whose header was copied in, queues them as one reply and tells
     * the callback. Items carry values only when the status is 0. The body must end exactly
     * after the last item.
     *
     * @return 1 when the frame is its session's last, else 0
     */
    public short receive(DataInputStream in) throws IOException
    {
        byte[] body = new byte[length - HEADER_LENGTH];
        in.readFully(body);
        ByteArrayInputStream bytes = new ByteArrayInputStream(body);
        DataInputStream data = new DataInputStream(bytes);
        MessageSink reply = new MessageSink();
        reply.status = status;
        reply.errorIndex = errorIndex;
        try
        {
            for (int i = 0; i < itemCount; i++)
                reply.add(readItem(data, status == 0, i));
        }
        catch (EOFException e)
        {
            throw new DecodeException("Frame of session " + sessionNumber + " ends inside an item");
        }
        if (bytes.available() != 0)
            throw new DecodeException(bytes.available() + " bytes after the last item of session " + sessionNumber);
        synchronized (pool)
        {
            pool.add(reply);
        }
        if (callback != null)
        {
            // The flags of the frame are kept in the event: a listener told later sees them.
            ValueEvent event = new ValueEvent(this, 0);
            event.last = (flags & FLAG_LAST) != 0;
            tell(callback, event);
        }
        return (short) ((flags & FLAG_LAST) != 0 ? 1 : 0);
    }

    /** Reads one item: its header here, its value part by the DataItem made for its value type. */
    private DataItem readItem(DataInputStream in, boolean withValue, int index) throws IOException
    {
        int id = in.readUnsignedShort();
        int valueType = in.readUnsignedByte();
        ContextSpec context = new ContextSpec(in.readInt());
        ObjectInstance instance = readInstance(in);
        in.mark(2);
        int size = in.readUnsignedShort();
        in.reset();
        NamedItem2 def = definition(id, index, valueType, size);
        DataItem item;
        try
        {
            item = ObjectRegistry.createItem(valueType, def, instance, context);
        }
        catch (IllegalArgumentException e)
        {
            throw new DecodeException(e.getMessage());
        }
        item.decode(in, withValue);
        return item;
    }

    /**
     * The definition of a reply item: the request item's at the same place or with the same id;
     * for an object the request did not name, the registry's (one that admits the size received
     * when the registry does not know the id either).
     */
    private NamedItem2 definition(int id, int index, int valueType, int size)
    {
        Object[] asked = payload != null ? payload.toArray() : new Object[0];
        if (index < asked.length && asked[index] instanceof DataItem && ((DataItem) asked[index]).item.id == id)
            return ((DataItem) asked[index]).item;
        for (int i = 0; i < asked.length; i++)
            if (asked[i] instanceof DataItem && ((DataItem) asked[i]).item.id == id)
                return ((DataItem) asked[i]).item;
        return ObjectRegistry.getInstance().definitionOf(id, valueType, size);
    }

    /** Reads an instance: u8 component count, then each component with its type byte. */
    private static ObjectInstance readInstance(DataInputStream in) throws IOException
    {
        int count = in.readUnsignedByte();
        List parts = new ArrayList();
        boolean allNumbers = true;
        for (int i = 0; i < count; i++)
        {
            int componentType = in.readUnsignedByte();
            if (componentType == DataItem.COMPONENT_INT)
                parts.add(new Integer(in.readInt()));
            else if (componentType == DataItem.COMPONENT_OID)
            {
                ByteArrayOutputStream oid = new ByteArrayOutputStream();
                int b = -1;
                for (int n = 0; n < 30 && b != 0; n++)
                {
                    b = in.readByte();
                    oid.write(b);
                }
                if (b != 0)
                    throw new DecodeException("Oid instance without an end");
                parts.add(oid.toByteArray());
                allNumbers = false;
            }
            else if (componentType == DataItem.COMPONENT_IPV4)
            {
                byte[] address = new byte[4];
                in.readFully(address);
                parts.add(new InstanceIpV4(address));
                allNumbers = false;
            }
            else
                throw new DecodeException("Unknown instance component type " + componentType);
        }
        if (count == 0)
            return new ObjectInstance();
        if (allNumbers)
        {
            int[] numbers = new int[count];
            for (int i = 0; i < count; i++)
                numbers[i] = ((Integer) parts.get(i)).intValue();
            return count == 1 ? new ObjectInstance(numbers[0]) : new ObjectInstance(numbers);
        }
        if (count == 1 && parts.get(0) instanceof byte[])
            return new ObjectInstance((byte[]) parts.get(0));
        StreamableValue[] values = new StreamableValue[count];
        for (int i = 0; i < count; i++)
        {
            Object part = parts.get(i);
            if (part instanceof byte[])
                values[i] = new Oid((byte[]) part);
            else if (part instanceof StreamableValue)
                values[i] = (StreamableValue) part;
            else
                values[i] = new IntValue(((Integer) part).intValue());
        }
        return new ObjectInstance(values);
    }

    /**
     * Ends the session without a reply from the terminal, e.g. when the connection is lost: queues
     * an empty reply with the given status and tells the callback, so no one waits for it.
     */
    public void fail(int failStatus)
    {
        MessageSink reply = new MessageSink();
        reply.status = failStatus;
        synchronized (pool)
        {
            pool.add(reply);
        }
        if (callback != null)
            tell(callback, new ValueEvent(this, failStatus));
    }

    /**
     * Tells the callback of a reply, on the connection's reader thread, or of a failure, on the
     * thread that ends the session (the event thread for a request that got no session id): the
     * sessions of every connection tell their callbacks one at a time, so a listener that writes
     * each reply out (ReplyWriter) writes them one after another, also while a connection left
     * for another target still has replies to take.
     */
    static void tell(ResponseCallback callback, ValueEvent event)
    {
        synchronized (SessionPacket.class)
        {
            callback.onResponse(event);
        }
    }

    /**
     * Sends the request as one frame: the whole frame goes out in a single write while the stream
     * is locked, so requests from several threads do not interleave. Keeps the callback for the
     * replies and the stream for cancel.
     *
     * A request too big for one frame is not sent: its session ends with status 1 (too big).
     */
    public void send(ResponseCallback callback, OutputStream out) throws IOException
    {
        this.callback = callback;
        this.out = out;
        Object[] items = payload.toArray();
        // Requests that carry values: session control, set and radio data; the others ask.
        boolean withValue = type == Protocol.SESSION_CONTROL.code || type == Protocol.DATA.code
            || type == Protocol.RADIO_DATA.code;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(body);
        for (int i = 0; i < items.length; i++)
            ((DataItem) items[i]).encode(data, withValue);
        if (HEADER_LENGTH + body.size() > MAX_FRAME || items.length > 255)
        {
            // Not sent: the session ends with status 1 (too big) and the connection stays up.
            if (manager != null)
                manager.removeSession(this);
            fail(1);
            return;
        }
        int flagsOut = mode != 0 ? FLAG_CONTINUOUS : 0;
        write(frame(sessionNumber.byteValue(), type, flagsOut, items.length, limit, offset, body.toByteArray()));
    }

    /**
     * Ends the session: tells the terminal with a cancel frame (when a request was sent) and
     * forgets the session. A failed send is ignored; the connection reports broken streams.
     */
    public void cancel()
    {
        if (out != null)
        {
            try
            {
                write(frame(sessionNumber.byteValue(), Protocol.CANCEL.code, 0, 0, limit, offset, new byte[0]));
            }
            catch (IOException e)
            {
                // the reader will see the broken connection
            }
        }
        if (manager != null)
            manager.removeSession(this);
    }

    private void write(byte[] frame) throws IOException
    {
        synchronized (out)
        {
            out.write(frame);
            out.flush();
        }
    }

    /** A whole frame: the header, then the body. */
    private static byte[] frame(byte id, int type, int flags, int count, int limit, int offset, byte[] body)
        throws IOException
    {
        int total = HEADER_LENGTH + body.length;
        ByteArrayOutputStream whole = new ByteArrayOutputStream(total);
        DataOutputStream data = new DataOutputStream(whole);
        data.writeShort(total);
        data.writeByte(id);
        data.writeByte(type);
        data.writeByte(0); // status
        data.writeByte(0); // error index
        data.writeByte(flags);
        data.writeByte(count);
        data.writeInt(limit);
        data.writeInt(offset);
        data.write(body);
        return whole.toByteArray();
    }

    public String toString()
    {
        return "SessionPacket[" + sessionNumber + ", type " + type + "]";
    }
}
