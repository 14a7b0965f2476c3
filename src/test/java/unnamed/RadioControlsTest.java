package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the radio card in the program against the stand-in terminal:
 * its digital loopback shows on as the terminal holds it; Tx Mute On asks for the time of the
 * diagnostic safety timer, Send writes it to the terminal, and the screen counts it down.
 */
public class RadioControlsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theLoopbacksShowAndATxMuteIsSentAndCountedDown() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagSystemControls", "RAC 1");
        await("the digital loopback shown on", () -> fromEventThread(() -> shown(screen, "DigitalLoopbackControl") == ControlTimerState.ON_LABEL));
        assertEquals(ControlTimerState.OFF_LABEL, fromEventThread(() -> shown(screen, "TxMuteControl")));

        SwingUtilities.invokeLater(() -> ((AbstractButton) named(timer(screen, "TxMuteControl"), "stateButton0")).doClick());
        await("the time asked for", () -> fromEventThread(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && "DiagnosticControlTimeChooser".equals(w.getName()))
                {
                    ((AbstractButton) named(w, "testRadio")).doClick();
                    ((AbstractButton) named(w, "okButton")).doClick();
                    return true;
                }
            return false;
        }));
        choose("FileCommitAll");
        await("the Tx mute set in the terminal", () -> !"0".equals(terminal.getValue("slot1", Attributes.RADIO_TX_MUTE_TIMER.id, "0")));
        // The test time, a minute, counted down.
        final JLabel left = fromEventThread(() -> (JLabel) named(timer(screen, "TxMuteControl"), "timeRemainingLabel"));
        await("the count down", () -> fromEventThread(() -> left.getText().startsWith("00:00:5")));
    }

    private static TimerView timer(Container screen, String control)
    {
        Component swap = named(screen, control);
        return swap == null ? null : find(swap, TimerView.class, null);
    }

    private static Object shown(Container screen, String control)
    {
        TimerView view = timer(screen, control);
        return view == null ? null : view.getValue();
    }
}
