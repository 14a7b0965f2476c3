package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The quarter-hour G.826 history of the stand-in terminal's radio link, read through the
 * protocol by the program's history (QuarterHourHistory) and shown by the history chart: one
 * row per bin with the bin's counts and ratios, the bin under way shown as incomplete; the bins
 * read again unchanged leave the chart's period as chosen. The Ethernet ports' history of the
 * Ethernet card, read once its screen shows.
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
        final DailyHistory days = new DailyHistory(new NamedValue2(link, "day"), BUS, linkNode, clock, lastIndex);
        TimelineGroup quarterHourTimeline = new TimelineGroup(link,
            new HistoryWidget(link, quarterHours, 672, null, null, Scale.UNIDIRECTIONAL), null, null);
        TimelineGroup dayTimeline = new TimelineGroup(link,
            new HistoryWidget(link, days, 30, null, null, Scale.UNIDIRECTIONAL), null, null);
        final TimelinePanel history = new TimelinePanel(quarterHourTimeline, dayTimeline, link, true);

        history.attach();
        await("the bins", () -> quarterHours.getViews().length >= 4 && !quarterHours.isReading()
            && days.getViews().length >= 2 && !days.isReading());

        // The chart as its screen shows it, with Daily chosen.
        final ResultPanel screen = new ResultPanel(HistoryChartPanel.FACTORY);
        final ViewRegistry views = new ViewRegistry();
        views.bind(HistoryChartPanel.FACTORY.models()[0], null, history);
        onEventThread(() -> {
            screen.onStatusEvent(views);
            screen.onStart();
            find(screen, AbstractButton.class, "Daily").doClick();
        });
        // Once the last-change index moves, the bins are read again: the same bins, so the chart
        // keeps its period.
        await("the last-change index", () -> lastIndex.action.getValue() == 4 && !quarterHours.isReading());
        terminal.clearFrameLog();
        assertTrue(terminal.setValue("slot1", Attributes.QHOUR_G826_LAST_CHANGE_INDEX.id, "0", "5"));
        await("the bins read again", () -> terminal.requestsFor(Attributes.QHOUR_G826_ERRORED_SECONDS.id) > 0
            && !quarterHours.isReading());
        Thread.sleep(500);
        final JTable table = fromEventThread(() -> {
            assertTrue("Daily kept", find(screen, AbstractButton.class, "Daily").isSelected());
            find(screen, AbstractButton.class, "15 Minute").doClick();
            return find(screen, JTable.class, null);
        });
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

    @Test(timeout = 120000)
    public void theEthernetPortsHistoryIsReadOnceItsScreenShows() throws Exception
    {
        ComponentModel model = terminal.model();
        final ResultPanel screen = new ResultPanel(HistoryPanel.FACTORY);
        final ViewRegistry views = model.resolveAll(screen.getModelIdentifiers(), module(model, CardType.ETHERNET_TRIBUTARY));
        model.bind(this, views, new StateListener[0]);
        onEventThread(() -> {
            screen.onStatusEvent(views);
            screen.onStart();
        });
        ChoiceComponent bins = (ChoiceComponent) views.findView(HistoryPanel.FACTORY.models()[2]);
        await("the quarter-hour bins and the day's", () -> bins.getItemCount(true) == 2 && bins.getItemCount(false) == 1);
        // The same bins read again leave the period chosen.
        onEventThread(() -> find(screen, AbstractButton.class, "Daily").doClick());
        terminal.clearFrameLog();
        assertTrue(terminal.setValue("slot3", Attributes.ETHERNET_QHOUR_LAST_INDEX.id, "0", "3"));
        await("the bins read again", () -> terminal.requestsFor(Attributes.QHOUR_PACKED_DATA.id) > 0);
        Thread.sleep(1000);
        assertTrue("Daily kept", fromEventThread(() -> find(screen, AbstractButton.class, "Daily").isSelected()));
        model.unbind(this);
        model.onStop();
    }
}
