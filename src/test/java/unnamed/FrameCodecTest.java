package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The terminal frame codec (SessionPacket, read by HF) against bytes.
 */
public class FrameCodecTest
{
    private static final NamedItem2 NAME = new NamedItem2(20, "NAME", 32);
    private static final NamedItem2 COUNTER = new NamedItem2(21, "COUNTER", 8);

    /** Replies seen by a callback. */
    private static final class Replies implements ResponseCallback
    {
        final List sinks = new ArrayList();

        public void onResponse(ValueEvent event)
        {
            MessageSink rx;
            while ((rx = event.getSourceState()) != null)
                sinks.add(rx);
        }
    }

    /** Runs HF over the bytes on this thread until the stream ends; returns the final state. */
    private static ConnectionError read(SessionManager sessions, byte[] bytes, int[] packets)
    {
        final ConnectionError[] end = new ConnectionError[1];
        HF reader = new IncomingConnectionHandler(
            new ResettableInputStream(new java.io.BufferedInputStream(new ByteArrayInputStream(bytes))), sessions);
        reader.addListener(new ValueListener3()
        {
            public void onEvent(StateEvent event)
            {
                end[0] = event.state;
            }
        });
        reader.stop(); // keeps the console quiet
        reader.readLoop();
        if (packets != null)
            packets[0] = reader.packetCount;
        return end[0];
    }

    /** A frame: the 16-byte header with the given fields, then the body. */
    private static byte[] frame(int sid, int type, int status, int flags, int count, byte[] body, int length)
        throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(length < 0 ? 16 + body.length : length);
        out.writeByte(sid);
        out.writeByte(type);
        out.writeByte(status);
        out.writeByte(0);
        out.writeByte(flags);
        out.writeByte(count);
        out.writeInt(1);
        out.writeInt(0);
        out.write(body);
        return bytes.toByteArray();
    }

    private static byte[] hex(String text)
    {
        return TextUtils.hexToBytes(text);
    }

    private static byte[] concat(byte[][] parts)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++)
            out.write(parts[i], 0, parts[i].length);
        return out.toByteArray();
    }

    @Test
    public void logonRequestIsTheDocumentedFrame() throws Exception
    {
        SessionManager sessions = new SessionManager();
        MessageSink request = new MessageSink();
        CircuitDetails logon = new CircuitDetails(ContextSpec.DEFAULT, TerminalConnection.logItem, new ObjectInstance());
        logon.value = 111111;
        request.add(logon);
        SessionPacket packet = sessions.createSession(request, QueryOptions.fromCode(Protocol.SESSION_CONTROL));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packet.send(new Replies(), out);
        assertEquals("00 1e 02 01 00 00 00 01 00 00 00 01 00 00 00 00 27 10 02 00 00 00 00 00 00 04 00 01 b2 07",
            TextUtils.bytesToHex(out.toByteArray()).trim().toLowerCase());

        // a get carries no values; an Oid instance goes out with its type byte and its end
        MessageSink get = new MessageSink(new DisplayString(ContextSpec.DEFAULT, NAME, new ObjectInstance(new byte[] { 1, 3, 0 })));
        out.reset();
        sessions.createSession(get, QueryOptions.of(Protocol.QUERY)).send(new Replies(), out);
        assertEquals("00 1e 03 02 00 00 00 01 00 00 00 01 00 00 00 00 00 14 16 00 00 00 00 01 02 01 03 00 00 00",
            TextUtils.bytesToHex(out.toByteArray()).trim().toLowerCase());
    }

    @Test
    public void repliesReachTheirSessionsAndOthersAreSkipped() throws Exception
    {
        SessionManager sessions = new SessionManager();
        Replies oneShot = new Replies();
        Replies stream = new Replies();
        MessageSink get = new MessageSink(new DisplayString(ContextSpec.DEFAULT, NAME, 0));
        SessionPacket first = sessions.createSession(get, QueryOptions.of(Protocol.QUERY));
        first.send(oneShot, new ByteArrayOutputStream());
        // ids run up to 127 and wrap to -128: the reply must still find its session
        SessionPacket next = null;
        for (int i = 0; i < 126; i++)
            next = sessions.createSession(new MessageSink(new LongIntType(ContextSpec.DEFAULT, COUNTER, new ObjectInstance(0))),
                QueryOptions.unlimited(Protocol.UPDATE));
        assertEquals(new Integer(-128), next.sessionNumber);
        next.send(stream, new ByteArrayOutputStream());

        byte[] name = frame(2, 2, 0, 2, 1, hex("00 14 16 00 00 00 00 01 01 00 00 00 00 00 04 00 02 6d 79"), -1);
        // an object the request did not name, with an IPv4 instance; not LAST: the session stays
        byte[] more = frame(-128, 4, 0, 0, 1,
            hex("7f f0 46 00 00 00 00 01 03 0a 00 00 07 00 08 00 00 00 00 00 00 01 00"), -1);
        byte[] last = frame(-128, 4, 0x22, 2, 1, hex("00 15 46 00 00 00 00 00 00 00"), -1);
        byte[] keepalive = frame(0, 0, 0, 0, 0, new byte[0], -1);
        int[] packets = new int[1];
        ConnectionError end = read(sessions, concat(new byte[][] { keepalive, name, more }), packets);
        assertEquals(ConnectionError.DISCONNECTED, end);
        assertEquals(3, packets[0]);

        assertEquals(1, oneShot.sinks.size());
        MessageSink reply = (MessageSink) oneShot.sinks.get(0);
        assertEquals(0, reply.status);
        DisplayString text = (DisplayString) reply.toArray()[0];
        assertEquals("my", text.text);
        assertEquals(new ObjectInstance(0), text.address);
        assertFalse(sessions.hasSession(new Integer(2)));

        LongIntType counter = (LongIntType) ((MessageSink) stream.sinks.get(0)).toArray()[0];
        assertEquals(0x100L, counter.value);
        assertEquals(0x7ff0, counter.item.id);
        assertEquals(new ObjectInstance(new InstanceIpV4(new byte[] { 10, 0, 0, 7 })), counter.address);
        assertTrue(sessions.hasSession(new Integer(-128)));

        read(sessions, last, null);
        MessageSink endOfView = (MessageSink) stream.sinks.get(1);
        assertEquals(0x22, endOfView.status);
        assertEquals(0, ((LongIntType) endOfView.toArray()[0]).value);
        assertFalse(sessions.hasSession(new Integer(-128)));
    }

    @Test
    public void malformedFramesBreakTheStream() throws Exception
    {
        byte[][] bad = {
            frame(2, 2, 0, 2, 0, new byte[0], 1601),                                     // too long
            frame(2, 2, 0, 2, 0, new byte[0], 15),                                       // too short
            frame(2, 2, 0, 2, 0, hex("00"), -1),                                         // bytes after the items
            frame(2, 2, 0, 2, 1, hex("00 14 16 00 00 00 00 00 00 05"), -1),              // ends inside an item
            frame(2, 2, 0, 2, 1, hex("00 14 33 00 00 00 00 00 00 00"), -1),              // unknown value type
            frame(2, 2, 0, 2, 1, hex("00 14 16 00 00 00 00 01 09 00 00"), -1),           // unknown instance kind
            frame(2, 2, 0, 2, 1, hex("00 14 04 00 00 00 00 00 00 04 00 05 00 00"), -1),  // inner length wrong
        };
        for (int i = 0; i < bad.length; i++)
        {
            SessionManager sessions = new SessionManager();
            Replies replies = new Replies();
            sessions.createSession(new MessageSink(new OctetStringValue(ContextSpec.DEFAULT, NAME, 0)),
                QueryOptions.of(Protocol.QUERY)).send(replies, new ByteArrayOutputStream());
            assertEquals("frame " + i, ConnectionError.PROTOCOL_ERROR, read(sessions, bad[i], null));
            assertTrue("frame " + i, replies.sinks.isEmpty());
        }
    }
}
