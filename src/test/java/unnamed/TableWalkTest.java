package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import stub.terminal.FrameRecord;
import stub.terminal.StubTerminal;

/**
 * Reading and writing a terminal table through the program's table store (ItemStore, read by
 * PollingController$1's table walk, written by TaskRunner2), over a Transport and the connection
 * manager, against the stand-in terminal.
 */
public class TableWalkTest
{
    private StubTerminal terminal;
    private Transport transport;

    @After
    public void stop()
    {
        if (transport != null)
            transport.close();
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    /** Rows indexed by IPv4 addresses come in address order, one row each; the walk ends by itself. */
    @Test(timeout = 30000)
    public void tableIndexedByAddressesReadsEveryRow() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        ItemStore store = read(terminal.getPort(), Attributes.NEXT_HOP);
        assertTrue(store.isEnabled());
        assertEquals(2, store.count);
        assertEquals(new ByteBlock(new byte[] { 127, 0, 0, (byte) 254 }), store.get(0, Attributes.NEXT_HOP));
        assertEquals(new ByteBlock(new byte[] { 127, 0, 0, 9 }), store.get(1, Attributes.NEXT_HOP));

        // The walk is over, so closing the transport cancels nothing: the next frame the
        // terminal gets is the get below.
        transport.close();
        terminal.clearFrameLog();
        MessageSink get = new MessageSink();
        get.add(ObjectRegistry.createItem(Attributes.VERSION, new ChannelTable2(0), ContextSpec.DEFAULT));
        final CountDownLatch answered = new CountDownLatch(1);
        PowerSource.getInstance().submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
                answered.countDown();
            }
        }, get, QueryOptions.of(Protocol.QUERY));
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(Protocol.QUERY.code, ((FrameRecord) terminal.getFrameLog().get(0)).type);
    }

    /** A row added to a table that was read is written into the instance after the last row. */
    @Test(timeout = 30000)
    public void rowAddedAfterTheRowsReadIsWritten() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        ItemStore store = read(terminal.getPort(), Attributes.TRIBUTARY_NAME);
        assertEquals(3, store.count);
        store.grow();
        store.trySet(3, Attributes.TRIBUTARY_NAME, "Trib 4");
        final CountDownLatch written = new CountDownLatch(1);
        TaskRunner2 runner = transport.createRunner(new Refreshable2()
        {
            public void refresh()
            {
                written.countDown();
            }
        });
        store.setListener(runner);
        runner.run();
        assertTrue(written.await(10, TimeUnit.SECONDS));
        List log = terminal.getFrameLog();
        boolean sent = false;
        for (int i = 0; i < log.size(); i++)
        {
            FrameRecord frame = (FrameRecord) log.get(i);
            sent |= frame.direction.equals(FrameRecord.IN) && frame.type == Protocol.DATA.code
                && ((FrameRecord.ItemRecord) frame.items.get(0)).instance.equals("4")
                && "Trib 4".equals(frame.values().get(0));
        }
        assertTrue("no write of row 4: " + log, sent);
    }

    /** With no terminal to connect to, the read ends as failed instead of waiting. */
    @Test(timeout = 30000)
    public void readEndsWhenNoConnectionCanBeOpened() throws Exception
    {
        StubTerminal gone = StubTerminal.start(0, 4, null);
        int port = gone.getPort();
        gone.close();
        ItemStore store = read(port, Attributes.NEXT_HOP);
        assertFalse(store.isEnabled());
        assertEquals(0, store.count);
    }

    /** Reads the table of one attribute of the terminal context; returns once the read ended. */
    private ItemStore read(int port, NamedItem2 attribute) throws Exception
    {
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(port));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        transport = new Transport(PowerSource.getInstance());
        Source source = Source.of(ProtectionContext.TERMINAL, new NamedItem2[] { attribute }, 0, false, true);
        ItemStore store = new ItemStore(source, transport.createContext());
        final CountDownLatch ended = new CountDownLatch(1);
        store.setHandler(new Callback()
        {
            public void run()
            {
                ended.countDown();
            }
        });
        store.addListener(new Callback()
        {
            public void run()
            {
            }
        });
        transport.register(store.getTarget());
        assertTrue("the read did not end", ended.await(10, TimeUnit.SECONDS));
        return store;
    }
}
