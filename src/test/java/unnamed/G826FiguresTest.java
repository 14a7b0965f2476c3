package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/**
 * The G.826 monitor of the stand-in terminal's radio link (G826Metrics over the packed
 * G826_STATISTICS counters): once started, the errored second, severely errored second and
 * background block error ratios follow from the counts the terminal added since.
 */
public class G826FiguresTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void ratiosFollowFromTheCountsSinceTheStart() throws Exception
    {
        assertTrue(terminal.setValue("slot1", Attributes.G826_STATISTICS.id, "0", counters(0, 0, 0, 0, 0, 0)));
        TableRegistry registry = terminal.registry(null);

        ModuleNode link = new ModuleNode(ProtectionContext.slot(1), "Link 1");
        ChildGroup row = new G826Metrics(link, registry).getEntries(new NoStyles())[0];
        row.itemAdded(() -> { });
        row.resumeAll();
        await(row, "G826_ES", 0);

        // Errored blocks, errored, severely errored seconds, background block errors, available
        // and unavailable seconds counted since the start; 8000 blocks a second.
        assertTrue(terminal.setValue("slot1", Attributes.G826_STATISTICS.id, "0",
            counters(1500, 1200, 300, 4000, 87000, 3000)));
        // Each figure is worked out as its counts come in.
        await(row, "G826_ES", 1200);
        await(row, "G826_SESR", 300.0 / 87000 * 0.99);
        await(row, "G826_BBER", 4000.0 / (8000.0 * 90000) * 0.99);

        assertEquals(1200.0 / 87000, value(row, "G826_ESR"), 1200.0 / 87000 / 100);
        assertEquals(300.0 / 87000, value(row, "G826_SESR"), 300.0 / 87000 / 100);
        assertEquals(4000.0 / (8000.0 * 90000), value(row, "G826_BBER"), 4000.0 / (8000.0 * 90000) / 100);
    }

    /** The packed counters as the data file gives octets: 4 bytes each at the monitor's offsets. */
    private static String counters(long eb, long es, long ses, long bbe, long as, long uas)
    {
        byte[] block = new byte[64];
        put(block, 0, eb);
        put(block, 4, es);
        put(block, 12, ses);
        put(block, 20, bbe);
        put(block, 28, as);
        put(block, 32, uas);
        put(block, 47, 8000 * 100);
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < block.length; i++)
            hex.append(String.format("%02x ", block[i] & 0xff));
        return hex.toString().trim();
    }

    private static void put(byte[] block, int at, long value)
    {
        for (int i = 0; i < 4; i++)
            block[at + i] = (byte) (value >> (24 - 8 * i));
    }

    private static double value(ChildGroup row, String key)
    {
        for (int i = 0; i < row.items.size(); i++)
        {
            PerfRow item = (PerfRow) row.items.get(i);
            if (item.name.equals(Messages.get(key)))
            {
                Object value = row.getChild(item).getValue();
                return value == null ? Double.NaN : ((ExactNumber) value).doubleValue();
            }
        }
        throw new AssertionError("no row " + key);
    }

    private static void await(ChildGroup row, String key, double atLeast) throws Exception
    {
        TerminalFixture.await(key + " to reach " + atLeast, () -> value(row, key) >= atLeast);
    }

    private static final class NoStyles implements StyleSource
    {
        public ColoredItem getPrimaryStyle()
        {
            return null;
        }

        public ColoredItem getSecondaryStyle()
        {
            return null;
        }

        public ColoredItem getDisabledStyle()
        {
            return null;
        }

        public ColoredItem getEmptyStyle()
        {
            return null;
        }

        public ColoredItem getFallbackStyle()
        {
            return null;
        }
    }
}
