package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The rules of the table views (Dd over its row store) and of the per-port Ethernet records
 * (PortPerformanceRecord) that the screens rest on.
 */
public class RecordStoreTest {

    /** Stands in for the connection: keeps every request and the listener of the last one. */
    private static final class Recorder implements ValueProvider {
        final List requests = new ArrayList();
        ValueEventListener listener;

        public SessionPacket submit(ValueEventListener listener, MessageSink message, QueryOptions options) {
            this.listener = listener;
            requests.add(message);
            return new SessionPacket(null);
        }

        /** Hands one reply to the listener of the last request. */
        void reply(final MessageSink reply) {
            listener.onEvent(new ValueEvent(new SessionPacket(null) {
                public MessageSink takeFromPool() {
                    return reply;
                }
            }, reply.status));
        }
    }

    private static MessageSink row(int instance, int value) {
        DataItem item = ObjectRegistry.createItem(Attributes.PORT_STATE, new ObjectInstance(instance),
            ContextSpec.of(ProtectionContext.TERMINAL, true));
        item.setValue(new ExactNumber(value));
        return new MessageSink(item);
    }

    /** A table of three rows (10, 20, 30 at instances 1..3), read through the table walk. */
    private static Dd readTable(Recorder terminal) {
        Dd table = new Dd(SelectionSpec.of(ProtectionContext.TERMINAL, Attributes.PORT_STATE), terminal);
        table.itemAdded(new Callback() {
            public void run() {
            }
        });
        table.getTarget().setReady(true);
        assertEquals("the walk starts once watched and ready", 1, terminal.requests.size());
        // Replies arrive out of order; a "no such instance" reply ends the walk.
        terminal.reply(row(2, 20));
        terminal.reply(row(1, 10));
        terminal.reply(row(3, 30));
        MessageSink end = new MessageSink();
        end.status = 33;
        terminal.reply(end);
        return table;
    }

    @Test
    public void rowsReadInInstanceOrderAndIntegersAreExactNumbers() {
        Dd table = readTable(new Recorder());
        assertTrue(table.isEnabled());
        assertEquals(3, table.getSize());
        assertEquals(new ExactNumber(10), table.getItem(0));
        assertEquals(new ExactNumber(30), table.getItem(2));
        assertFalse(table.isModified());
    }

    @Test
    public void editsWriteEachChangedRowAtItsInstance() throws Exception {
        Recorder terminal = new Recorder();
        Dd table = readTable(terminal);
        assertFalse("same value is no edit", table.trySet(1, new ExactNumber(20)));
        table.removeAt(0);
        assertEquals(new ExactNumber(20), table.getItem(0));
        assertTrue(table.isModified());

        terminal.requests.clear();
        TaskRunner2 runner = new TaskRunner2(terminal, new Refreshable2() {
            public void refresh() {
            }
        });
        table.setListener(runner);
        runner.run();
        // Rows moved up: instance 1 gets 20, instance 2 gets 30, the freed instance 3 gets 0.
        int[][] expected = { { 1, 20 }, { 2, 30 }, { 3, 0 } };
        assertEquals(3, terminal.requests.size());
        for (int i = 0; i < expected.length; i++) {
            CircuitDetails item = (CircuitDetails) ((MessageSink) terminal.requests.get(i)).toArray()[0];
            assertEquals(expected[i][0], item.address.getNumber());
            assertEquals(expected[i][1], item.value);
        }
    }

    @Test
    public void errorTotalsSumTheirBreakdown() {
        PortPerformanceRecord record = new PortPerformanceRecord();
        record.rxFcsErrors = 1; record.rxAlignmentErrors = 2; record.rxLongFrames = 3;
        record.rxUndersize = 4; record.rxFragments = 5; record.rxJabbers = 6;
        record.txPause = 7; record.txCollisions = 8;
        record.rxUnicast = 100; record.rxMulticast = 100;
        assertEquals(21, RecordFieldReaders.extractRxErrors.read(record, 60));
        assertEquals(15, RecordFieldReaders.extractTxErrors.read(record, 60));
        record.rxThroughput = 3;
        assertEquals(180, RecordFieldReaders.extractRxThroughput.read(record, 60));
    }
}
