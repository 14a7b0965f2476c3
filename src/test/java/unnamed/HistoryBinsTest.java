package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * The quarter-hour G.826 history of the stand-in terminal's radio link, read through the
 * protocol by the program's history (QuarterHourHistory) and shown by the history chart: one
 * row per bin with the bin's counts and ratios, the bin under way shown as incomplete.
 */
public class HistoryBinsTest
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

    @Test(timeout = 60000)
    public void binsAreDecodedOneByOneAndTheIncompleteOneIsShownSo() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        transport = new Transport(PowerSource.getInstance());
        TableRegistry registry = new TableRegistry(transport, new ConnectionTracker(transport), null);

        NamedValue2 link = new NamedValue2("link", new ReconnectManager(PowerSource.getInstance()));
        final ModuleNode slot1 = new ModuleNode(ProtectionContext.slot(1), "Link 1");
        NodeSource linkNode = new NodeSource()
        {
            public Context3 getNodeProvider()
            {
                return slot1.type;
            }
        };
        Bus bus = new Bus()
        {
            public String getName()
            {
                return "STUB-TERMINAL";
            }

            public Direction getAddress()
            {
                return new Direction("127.0.0.1");
            }
        };
        DateTimeSource clock = new DateTimeSource(registry, linkNode, link);
        ActionPanel lastIndex = new ActionPanel(link, registry, linkNode, new BoundedIntParam(
            "QHour G826 Last Change Index", Attributes.QHOUR_G826_LAST_CHANGE_INDEX, new ChannelTable2(0)));
        final QuarterHourHistory quarterHours = new QuarterHourHistory(new NamedValue2(link, "qHour"), bus,
            slot1.type, clock, lastIndex);
        DailyHistory days = new DailyHistory(new NamedValue2(link, "day"), bus, linkNode, clock, lastIndex);
        TimelineGroup quarterHourTimeline = new TimelineGroup(link,
            new HistoryWidget(link, quarterHours, 672, null, null, Scale.UNIDIRECTIONAL), null, null);
        TimelineGroup dayTimeline = new TimelineGroup(link,
            new HistoryWidget(link, days, 30, null, null, Scale.UNIDIRECTIONAL), null, null);
        final TimelinePanel history = new TimelinePanel(quarterHourTimeline, dayTimeline, link, true);

        history.attach();
        for (long end = System.currentTimeMillis() + 15000; quarterHours.getViews().length < 4
            || quarterHours.isReading(); Thread.sleep(50))
            assertTrue("the bins were not read", System.currentTimeMillis() < end);

        final JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                HistoryChartPanel chart = new HistoryChartPanel(history);
                chart.onUpdate(null);
                table[0] = find(chart.getView());
            }
        });
        history.detach();

        HistoryChartModel bins = (HistoryChartModel) table[0].getModel();
        assertEquals(4, bins.getRowCount());
        assertEquals("Complete", bins.getValueAt(1, HistoryChartModel.STATUS));
        assertEquals(Long.valueOf(870), bins.getValueAt(1, HistoryChartModel.AVAILABLE));
        assertEquals(Long.valueOf(30), bins.getValueAt(1, HistoryChartModel.UNAVAILABLE));
        assertEquals(Long.valueOf(12), bins.getValueAt(1, HistoryChartModel.ERRORED));
        assertEquals(Long.valueOf(3), bins.getValueAt(1, HistoryChartModel.SEVERELY_ERRORED));
        assertEquals(Long.valueOf(40), bins.getValueAt(1, HistoryChartModel.BACKGROUND_BLOCK_ERRORS));
        assertEquals(12.0 / 870, ((Double) bins.getValueAt(1, HistoryChartModel.ERRORED_RATIO)).doubleValue(), 1e-12);
        assertEquals("Incomplete", bins.getValueAt(3, HistoryChartModel.STATUS));
    }

    private static JTable find(Component c)
    {
        if (c instanceof JTable)
            return (JTable) c;
        if (c instanceof Container)
        {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++)
            {
                JTable t = find(children[i]);
                if (t != null)
                    return t;
            }
        }
        return null;
    }
}
