package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import stub.terminal.FrameRecord;
import stub.terminal.StubTerminal;

/**
 * Connection supervision against the stand-in terminal: the connection manager opens a lost
 * connection again by itself, and a request kept up by a RetryingConnection goes on over it.
 */
public class ConnectionSupervisionTest
{
    private static final Bus BUS = new Bus()
    {
        public String getName() { return "test"; }
        public Direction getAddress() { return new Direction("127.0.0.1"); }
    };
    private static final NodeSource NODE = new NodeSource()
    {
        public Context3 getNodeProvider() { return ProtectionContext.TERMINAL; }
    };
    private static final NamedItem2 SITE_NAME = new NamedItem2(101, "SITE_NAME", 32);

    private StubTerminal terminal;

    @After
    public void stop()
    {
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    /**
     * After the terminal drops the connection and comes back, the program logs on again by itself
     * and the request is sent again, and answered, on the new connection.
     */
    @Test(timeout = 30000)
    public void retryingConnectionSendsItsRequestAgainAfterTheConnectionIsLost() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        int port = terminal.getPort();
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(port));
        PowerSource power = PowerSource.getInstance();
        power.setTarget(new Direction("127.0.0.1"));
        power.connect(null);

        final BlockingQueue replies = new LinkedBlockingQueue();
        ReadingController reading = new ReadingController(new NamedValue2("site", new ReconnectManager(PowerSource.getInstance())), false, BUS, NODE);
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
        assertEquals("Stub Site", replies.poll(10, TimeUnit.SECONDS));

        terminal.close();
        for (long end = System.currentTimeMillis() + 10000; power.getConnection() != null;)
        {
            assertTrue("the lost connection is still in use", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        replies.clear();
        terminal = StubTerminal.start(port, 4, null);

        assertEquals("Stub Site", replies.poll(10, TimeUnit.SECONDS));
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
}
