package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the node protection card in the program against the stand-in
 * terminal: the clock source shows the switch count the terminal reports once it is read, and
 * locking the source to the NPC is written to the terminal on Send.
 */
public class ClockSourceTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theClockSourceShowsAndALockIsSent() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagSystemControls", "NPC 6");
        final JTextField count = (JTextField) named(screen, "switchCountText");
        final JRadioButton npc = (JRadioButton) named(screen, "npcManualOnlineRadio");
        await("the switch count", () -> fromEventThread(() -> count.getText().equals("3") && npc.isEnabled()));
        onEventThread(npc::doClick);
        choose("FileCommitAll");
        assertEquals("2", terminal.getValue("terminal", Attributes.CLOCK_SOURCE.id, "0"));
        assertEquals("-1", terminal.getValue("terminal", Attributes.CLOCK_ONLINE_TIMER.id, "0"));
    }
}
