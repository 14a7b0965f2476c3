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
}
