package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the node protection card against the stand-in terminal: the
 * clock source shows the switch count the terminal reports once it is read, and locking the
 * source to the NPC is written to the terminal on Send.
 */
public class ClockSourceTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private final JFrame frame = new JFrame();

    @After
    public void close() throws Exception
    {
        onEventThread(frame::dispose);
    }

    @Test(timeout = 90000)
    public void theClockSourceShowsAndALockIsSent() throws Exception
    {
        final ComponentModel model = terminal.model();
        final ClockSourcePanel panel = new ClockSourcePanel();
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), module(model, CardType.NODE_PROTECTION_CARD));
        onEventThread(() -> {
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            panel.onStatusEvent(views);
            panel.onStart();
        });
        final JTextField count = (JTextField) named(panel, "switchCountText");
        final JRadioButton npc = (JRadioButton) named(panel, "npcManualOnlineRadio");
        await("the switch count", () -> fromEventThread(() -> count.getText().equals("3") && npc.isEnabled()));
        onEventThread(npc::doClick);
        assertEquals(2, send(model).type);
        assertEquals("2", terminal.getValue("terminal", Attributes.CLOCK_SOURCE.id, "0"));
        assertEquals("-1", terminal.getValue("terminal", Attributes.CLOCK_ONLINE_TIMER.id, "0"));
    }
}
