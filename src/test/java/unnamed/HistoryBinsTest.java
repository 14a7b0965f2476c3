package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › History in the program against the stand-in terminal: a module without history
 * says it has none; the radio link's quarter-hour G.826 bins show, the one under way incomplete,
 * and the Ethernet ports' quarter-hour and daily bins; the bins read again unchanged leave Daily
 * chosen.
 */
public class HistoryBinsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theBinsShowAndDailyStaysWhileTheyAreReadAgain() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagHistory", "NPC 6");
        await("no history", () -> fromEventThread(() -> find(screen, TipPanel.class, null) != null));
        show("DiagHistory", "RAC 1");
        final JTable table = fromEventThread(() -> find(screen, JTable.class, null));
        await("the bins", () -> fromEventThread(() -> table.getRowCount() == 4));
        HistoryChartModel bins = (HistoryChartModel) table.getModel();
        assertEquals(Long.valueOf(870), bins.getValueAt(1, HistoryChartModel.AVAILABLE));
        assertEquals(Long.valueOf(12), bins.getValueAt(1, HistoryChartModel.ERRORED));
        assertEquals("Complete", bins.getValueAt(1, HistoryChartModel.STATUS));
        assertEquals("Incomplete", bins.getValueAt(3, HistoryChartModel.STATUS));
        dailyStays(screen, "slot1", Attributes.QHOUR_G826_LAST_CHANGE_INDEX.id, "5", Attributes.QHOUR_G826_ERRORED_SECONDS.id);

        show("DiagHistory", "DAC Ethernet 3");
        await("the two quarter-hour bins", () -> fromEventThread(() -> showing(screen, "Fri 01-Mar-2024 10:15 (GMT+00:00)")));
        dailyStays(screen, "slot3", Attributes.ETHERNET_QHOUR_LAST_INDEX.id, "3", Attributes.QHOUR_PACKED_DATA.id);
        assertTrue("the day's bin", fromEventThread(() -> showing(screen, "Fri 01-Mar-2024 00:00 (GMT+00:00)")));
    }

    /** Daily chosen, then the bins read again once the last-change index moves. */
    private void dailyStays(Container screen, String slot, int lastIndex, String value, int bin) throws Exception
    {
        // The view is built again as each of its models is read: Daily is chosen once it stays.
        final JTable[] shown = new JTable[1];
        await("the view built", () -> {
            JTable now = fromEventThread(() -> find(screen, JTable.class, null));
            boolean same = now == shown[0];
            shown[0] = now;
            Thread.sleep(500);
            return same;
        });
        onEventThread(() -> find(screen, AbstractButton.class, "Daily").doClick());
        terminal.clearFrameLog();
        assertTrue(terminal.setValue(slot, lastIndex, "0", value));
        await("the bins read again", () -> terminal.requestsFor(bin) > 0);
        Thread.sleep(1000);
        assertTrue("Daily kept", fromEventThread(() -> find(screen, AbstractButton.class, "Daily").isSelected()));
    }
}
