package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The quarter-hour G.826 history of the stand-in terminal's radio link, read through the
 * protocol by the program's history (QuarterHourHistory) and shown by the history chart: one
 * row per bin with the bin's counts and ratios, the bin under way shown as incomplete.
 */
public class HistoryBinsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void binsAreDecodedOneByOneAndTheIncompleteOneIsShownSo() throws Exception
    {
        TableRegistry registry = terminal.registry(null);
        NamedValue2 link = new NamedValue2("link", new ReconnectManager(PowerSource.getInstance()));
        final ModuleNode slot1 = new ModuleNode(ProtectionContext.slot(1), "Link 1");
        NodeSource linkNode = node(slot1.type);
        DateTimeSource clock = new DateTimeSource(registry, linkNode, link);
        ActionPanel lastIndex = new ActionPanel(link, registry, linkNode, new BoundedIntParam(
            "QHour G826 Last Change Index", Attributes.QHOUR_G826_LAST_CHANGE_INDEX, new ChannelTable2(0)));
        final QuarterHourHistory quarterHours = new QuarterHourHistory(new NamedValue2(link, "qHour"), BUS,
            slot1.type, clock, lastIndex);
        DailyHistory days = new DailyHistory(new NamedValue2(link, "day"), BUS, linkNode, clock, lastIndex);
        TimelineGroup quarterHourTimeline = new TimelineGroup(link,
            new HistoryWidget(link, quarterHours, 672, null, null, Scale.UNIDIRECTIONAL), null, null);
        TimelineGroup dayTimeline = new TimelineGroup(link,
            new HistoryWidget(link, days, 30, null, null, Scale.UNIDIRECTIONAL), null, null);
        final TimelinePanel history = new TimelinePanel(quarterHourTimeline, dayTimeline, link, true);

        history.attach();
        await("the bins", () -> quarterHours.getViews().length >= 4 && !quarterHours.isReading());

        final JTable table = fromEventThread(() -> {
            HistoryChartPanel chart = new HistoryChartPanel(history);
            chart.onUpdate(null);
            return find(chart.getView(), JTable.class, null);
        });
        // The terminal stores a new bin: once its last-change index moves, the bins are read again.
        await("the last-change index", () -> lastIndex.action.getValue() == 4 && !quarterHours.isReading());
        terminal.clearFrameLog();
        assertTrue(terminal.setValue("slot1", Attributes.QHOUR_G826_LAST_CHANGE_INDEX.id, "0", "5"));
        await("the bins read again", () -> terminal.requestsFor(Attributes.QHOUR_G826_ERRORED_SECONDS.id) > 0);
        history.detach();

        HistoryChartModel bins = (HistoryChartModel) table.getModel();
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
}
