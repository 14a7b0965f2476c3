package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

import stub.terminal.FrameRecord;

/**
 * Connection supervision against the stand-in terminal: the connection manager opens a lost
 * connection again by itself, and a request kept up by a RetryingConnection goes on over it.
 */
public class ConnectionSupervisionTest
{
    private static final NamedItem2 SITE_NAME = new NamedItem2(101, "SITE_NAME", 32);

    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    /**
     * After the terminal drops the connection and comes back, the program logs on again by itself
     * and the request is sent again, and answered, on the new connection.
     */
    @Test(timeout = 90000)
    public void retryingConnectionSendsItsRequestAgainAfterTheConnectionIsLost() throws Exception
    {
        int port = terminal.getPort();
        final PowerSource power = PowerSource.getInstance();
        power.connect(null);

        final BlockingQueue replies = new LinkedBlockingQueue();
        ReadingController reading = new ReadingController(new NamedValue2("site", new ReconnectManager(power)), false, TerminalFixture.BUS,
            TerminalFixture.node(ProtectionContext.TERMINAL));
        reading.setSource(new MessageHandler()
        {
            public void handle(MessageSink request)
            {
                request.add(new DisplayString(ContextSpec.DEFAULT, SITE_NAME, 0));
            }

            public void handleValues(Object[] values)
            {
                replies.add(((DisplayString) values[0]).text);
            }
        });
        reading.setLevel(200);
        reading.start();
        assertEquals("Stub Site", replies.poll(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));

        terminal.close();
        TerminalFixture.await("the lost connection to be let go", () -> power.getConnection() == null);
        replies.clear();
        terminal.start(port);

        assertEquals("Stub Site", replies.poll(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
        assertEquals(1, terminal.getLoggedOnPeers().size());
        List log = terminal.getFrameLog();
        boolean queried = false;
        for (int i = 0; i < log.size(); i++)
        {
            FrameRecord frame = (FrameRecord) log.get(i);
            queried |= frame.direction.equals(FrameRecord.IN) && frame.type == Protocol.QUERY.code
                && frame.objectIds().contains(new Integer(101));
        }
        assertTrue("no get of SITE_NAME on the new connection: " + log, queried);
    }

    /**
     * With every session id taken, or once the connection has closed, a further request is told
     * at once that it ended (0x47).
     */
    @Test(timeout = 90000)
    public void requestWithoutAFreeSessionIdIsToldItEnded() throws Exception
    {
        TerminalConnection connection = PowerSource.getInstance().connect(null);
        MessageSink get = new MessageSink();
        get.add(ObjectRegistry.createItem(Attributes.VERSION, new ObjectInstance(0), ContextSpec.DEFAULT));
        final BlockingQueue ended = new LinkedBlockingQueue();
        ResponseCallback callback = new ResponseCallback()
        {
            public void onResponse(ValueEvent event)
            {
                if (event.index != 0)
                    ended.add(Integer.valueOf(event.index));
            }
        };
        // Periodic reports keep their sessions: 255 of them take every id.
        for (int i = 0; i < 256; i++)
            connection.sendRequest(callback, null, get, QueryOptions.fromOffset(Protocol.QUERY, 60000));
        assertEquals(Integer.valueOf(0x47), ended.poll(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));

        // The same for a request sent on the connection after it has closed.
        connection.disconnect();
        ended.clear();
        connection.sendRequest(callback, null, get, QueryOptions.of(Protocol.QUERY));
        assertEquals(Integer.valueOf(0x47), ended.poll(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
    }
}
