package unnamed;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The transaction rules of AbstractMessage, through first-commit binders: the optional
 * capabilities request, one read request and reply, the end of a read on an unknown code or an
 * error reply, and no write for binders that are not writable.
 */
public class MessageHooksTest
{
    private static final Bus BUS = TerminalFixture.BUS;
    private static final NodeSource NODE = TerminalFixture.node(ProtectionContext.TERMINAL);

    /** Records what ScalarWriteOp hands over. */
    private static final class Target implements TxPriorityTarget
    {
        final boolean flagSupported;
        Boolean flag;
        TxPriority priority;
        BigDecimal delay;
        int resets;

        Target(boolean flagSupported) { this.flagSupported = flagSupported; }
        public boolean supportsFlag() { return flagSupported; }
        public void setFlag(boolean flag) { this.flag = Boolean.valueOf(flag); }
        public void reset() { resets++; }
        public void setPriority(TxPriority priority, BigDecimal delay) { this.priority = priority; this.delay = delay; }
    }

    private static MessageSink reply(NamedItem2 object, int value)
    {
        MessageSink reply = new MessageSink();
        CircuitDetails item = new CircuitDetails(ContextSpec.DEFAULT, object, 0);
        item.value = value;
        reply.add(item);
        return reply;
    }

    private static MessageSink readReply(int priority, int delay)
    {
        MessageSink reply = reply(Attributes.TX_PRIORITY, priority);
        CircuitDetails d = new CircuitDetails(ContextSpec.DEFAULT, Attributes.TX_DELAY, 0);
        d.value = delay;
        reply.add(d);
        return reply;
    }

    /** A reset (Refresh) while a read is under way reads again: the read under way may be older. */
    @Test
    public void resetDuringAReadReadsAgain() throws Exception
    {
        final int[] reads = new int[1];
        final AbstractMessage binder = new AbstractMessage("binder", BUS, NODE) {
            public void start(MessageSink sink) { reads[0]++; sink.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.TX_PRIORITY, 0)); }
        };
        // On the event thread, where the replies come: none can come in between.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { binder.load(); binder.reset(); }
        });
        assertEquals(2, reads[0]);
    }

    @Test
    public void capabilitiesThenOneReadThenDone()
    {
        Target target = new Target(true);
        ScalarWriteOp op = new ScalarWriteOp("tx", BUS, NODE, target);
        op.read();

        MessageSink caps = new MessageSink();
        assertTrue(op.fillRequest(caps));
        assertEquals(1, caps.toArray().length);
        assertEquals(Attributes.PRIORITY_FLAG, ((DataItem) caps.toArray()[0]).item);
        op.applyReply(reply(Attributes.PRIORITY_FLAG, 1));
        assertEquals(Boolean.TRUE, target.flag);

        MessageSink read = new MessageSink();
        assertTrue(op.fillRequest(read));
        assertEquals(2, read.toArray().length);
        assertEquals(1, target.resets);
        op.applyReply(readReply(1, 2500));
        assertSame(TxPriority.HIGH, target.priority);
        assertEquals(new BigDecimal("2.500"), target.delay);

        assertFalse(op.fillRequest(new MessageSink()));
        assertFalse(op.isActive());
        assertEquals(0, op.getProblems().length);

        // Without the flag the capabilities request stays empty and is skipped.
        ScalarWriteOp plain = new ScalarWriteOp("tx", BUS, NODE, new Target(false));
        plain.read();
        MessageSink first = new MessageSink();
        assertTrue(plain.fillRequest(first));
        assertEquals(Attributes.TX_PRIORITY, ((DataItem) first.toArray()[0]).item);
    }

    private static MessageSink failed()
    {
        MessageSink failed = readReply(1, 10);
        failed.status = 5;
        return failed;
    }

    @Test
    public void unknownCodeOrFailedRepliesEndTheRead()
    {
        Target target = new Target(false);
        ScalarWriteOp op = new ScalarWriteOp("tx", BUS, NODE, target);
        op.read();
        op.fillRequest(new MessageSink());
        op.applyReply(readReply(99, 10));
        assertNull(target.priority);
        assertFalse(op.fillRequest(new MessageSink()));

        // ScalarWriteOp allows two resends of a failed read; the third failure is reported.
        op.read();
        op.fillRequest(new MessageSink());
        for (int i = 0; i < 2; i++)
        {
            op.applyReply(failed());
            MessageSink again = new MessageSink();
            assertTrue(op.fillRequest(again));
            assertEquals(Attributes.TX_PRIORITY, ((DataItem) again.toArray()[0]).item);
        }
        op.applyReply(failed());
        assertNull(target.priority);
        assertFalse(op.isActive());
        assertEquals(1, op.getProblems().length);
    }
}
