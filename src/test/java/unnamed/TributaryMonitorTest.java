package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › Performance in the program against the stand-in terminal: a module without
 * performance data says it has none; for a tributary card, the line the card monitors and the
 * counts it gathered show, and another line chosen is sent to the card.
 */
public class TributaryMonitorTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theMonitoredLineAndItsCountsShowAndAnotherLineIsSent() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagPerformanceMonitor", "NPC 6");
        await("no performance data", () -> fromEventThread(() -> find(screen, TipPanel.class, null) != null));
        // DAC 2, the primary card of the protected tributary.
        show("DiagPerformanceMonitor", "Primary");
        final JComboBox lines = fromEventThread(() -> find(screen, JComboBox.class, null));
        await("line 2 monitored", () -> fromEventThread(() -> lines.getItemCount() == 16 && lines.getSelectedIndex() == 1));
        await("the background block errors", () -> fromEventThread(() -> find(screen, JLabel.class, "41") != null));

        onEventThread(() -> lines.setSelectedIndex(4));
        choose("FileCommitAll");
        assertEquals("5", terminal.getValue("slot2", Attributes.TRIBUTARY_MONITOR_LINE.id, "0"));
    }

    /**
     * The enable checkbox acts on the first click, even before the panel has heard of the card's
     * settings: it turns monitoring on, on the first line.
     */
    @Test(timeout = 60000)
    public void theEnableCheckboxActsBeforeTheSettingsAreRead() throws Exception
    {
        final Selectable card = ((Partner) module(terminal.model(), CardType.PROTECTED_TRIBUTARY)).getPrimary();
        final TributaryLines lines = (TributaryLines) card.create(Keys.TRIBUTARY_LINES, NetworkRole.LOCAL_ONLY, true);
        lines.onItemAdded(new ValueChangeListener2() { public void onValueChanged(ChangeEvent3 e) {} });
        await("the lines", () -> lines.getFlags() == 16);
        final TributaryMonitorSetup setup = (TributaryMonitorSetup) card.create(Keys.TRIBUTARY_MONITOR_SETUP, NetworkRole.LOCAL_ONLY, true);
        // Built and clicked in one go, so the panel has heard nothing of the settings: its
        // checkbox is clear, and the click chooses the first line.
        assertTrue(fromEventThread(() -> {
            TributaryMonitorPanel panel = (TributaryMonitorPanel) card.create(Keys.TRIBUTARY_MONITOR, NetworkRole.LOCAL_ONLY, true);
            panel.getEnableCheckBox().doClick();
            return setup.isEnabled() && setup.getPriority() == 0;
        }));
    }

    /**
     * The counts show what the card gathered since the last Clear. When a count of the card falls
     * below that, the counts are suspended at zero until the next Clear.
     */
    @Test
    public void countsStayAtZeroWhileSuspendedUntilCleared()
    {
        final LongValueModel count = new LongValueModel("Errored Seconds");
        final ConnectionGroup group = new ConnectionGroup(new Channel2[] {count});
        final Channel2 shown = group.handles[0];
        count.setValue(100);
        group.resume();
        count.setValue(130);
        assertEquals(30L, shown.getTime());
        count.setValue(20);
        assertEquals(0L, shown.getTime());
        count.setValue(25);
        assertEquals(0L, shown.getTime());
        group.resume();
        count.setValue(27);
        assertEquals(2L, shown.getTime());
    }
}
