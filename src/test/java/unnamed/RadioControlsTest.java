package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the radio card in the program against the stand-in terminal:
 * its digital loopback shows on as the terminal holds it; a Tx mute chosen for the time of the
 * diagnostic safety timer (its saved default, so the dialog does not ask) is written to the
 * terminal on Send.
 */
public class RadioControlsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theLoopbacksShowAndATxMuteIsSentOnSend() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagSystemControls", "RAC 1");
        await("the digital loopback shown on", () -> fromEventThread(() -> shown(screen, "DigitalLoopbackControl") == ControlTimerState.ON_LABEL));
        assertEquals(ControlTimerState.OFF_LABEL, fromEventThread(() -> shown(screen, "TxMuteControl")));

        AppPreferences.setIntValue(30);
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        onEventThread(() -> ((AbstractButton) named(timer(screen, "TxMuteControl"), "stateButton0")).doClick());
        choose("FileCommitAll");
        await("the Tx mute set in the terminal", () -> !"0".equals(terminal.getValue("slot1", Attributes.RADIO_TX_MUTE_TIMER.id, "0")));
        await("the Tx mute shown on", () -> fromEventThread(() -> shown(screen, "TxMuteControl") == ControlTimerState.ON_LABEL));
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
