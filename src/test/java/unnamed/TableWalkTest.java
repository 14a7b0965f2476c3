package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

import stub.terminal.FrameRecord;

/**
 * Reading and writing a terminal table through the program's table store (ItemStore, read by
 * PollingController$1's table walk, written by TaskRunner2), over a Transport and the connection
 * manager, against the stand-in terminal.
 */
public class TableWalkTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    /** Rows indexed by IPv4 addresses come in address order, one row each; the walk ends by itself. */
    @Test(timeout = 90000)
    public void tableIndexedByAddressesReadsEveryRow() throws Exception
    {
        ItemStore store = read(Attributes.NEXT_HOP);
        assertTrue(store.isEnabled());
        assertEquals(2, store.count);
        assertEquals(new ByteBlock(new byte[] { 127, 0, 0, (byte) 254 }), store.get(0, Attributes.NEXT_HOP));
        assertEquals(new ByteBlock(new byte[] { 127, 0, 0, 9 }), store.get(1, Attributes.NEXT_HOP));

        // The walk is over, so closing the transport cancels nothing: the next frame the
        // terminal gets is the get below.
        terminal.transport().close();
        terminal.clearFrameLog();
        MessageSink get = new MessageSink();
        get.add(ObjectRegistry.createItem(Attributes.VERSION, new ObjectInstance(0), ContextSpec.DEFAULT));
        final CountDownLatch answered = new CountDownLatch(1);
        PowerSource.getInstance().submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
                // The reply reaches the listener on the event thread, where the models feed Swing.
                if (java.awt.EventQueue.isDispatchThread())
                    answered.countDown();
            }
        }, get, QueryOptions.of(Protocol.QUERY));
        assertTrue(answered.await(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
        assertEquals(Protocol.QUERY.code, firstReceived().type);
    }

    /** A row added to a table that was read is written into the instance after the last row. */
    @Test(timeout = 90000)
    public void rowAddedAfterTheRowsReadIsWritten() throws Exception
    {
        ItemStore store = read(Attributes.TRIBUTARY_NAME);
        assertEquals(3, store.count);
        store.grow();
        store.trySet(3, Attributes.TRIBUTARY_NAME, "Trib 4");
        final CountDownLatch written = new CountDownLatch(1);
        TaskRunner2 runner = terminal.transport().createRunner(new Refreshable2()
        {
            public void refresh()
            {
                written.countDown();
            }
        });
        store.setListener(runner);
        runner.run();
        assertTrue(written.await(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
        List log = terminal.getFrameLog();
        boolean sent = false;
        for (int i = 0; i < log.size(); i++)
        {
            FrameRecord frame = (FrameRecord) log.get(i);
            sent |= frame.direction.equals(FrameRecord.IN) && frame.type == Protocol.DATA.code
                && frame.items.get(0).instance.equals("4")
                && "Trib 4".equals(frame.values().get(0));
        }
        assertTrue("no write of row 4: " + log, sent);
    }

    /** With no terminal to connect to, the read ends as failed instead of waiting. */
    @Test(timeout = 90000)
    public void readEndsWhenNoConnectionCanBeOpened() throws Exception
    {
        terminal.close();
        ItemStore store = read(Attributes.NEXT_HOP);
        assertFalse(store.isEnabled());
        assertEquals(0, store.count);
    }

    /** The first frame the terminal got since its log was cleared. */
    private FrameRecord firstReceived()
    {
        for (FrameRecord frame : terminal.getFrameLog())
            if (frame.direction.equals(FrameRecord.IN))
                return frame;
        throw new AssertionError("no frame came");
    }

    /** Reads the table of one attribute of the terminal context; returns once the read ended. */
    private ItemStore read(NamedItem2 attribute) throws Exception
    {
        Transport transport = terminal.transport();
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
        assertTrue("the read did not end", ended.await(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
        return store;
    }
}
