package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the radio card against the stand-in terminal: its digital
 * loopback shows on as the terminal holds it; a Tx mute chosen for the time of the diagnostic
 * safety timer (its saved default, so the dialog does not ask) is written to the terminal on Send.
 */
public class RadioControlsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private final JFrame frame = new JFrame();

    @After
    public void close() throws Exception
    {
        AppPreferences.disable(PreferenceKey.controlTimerAutoSelect);
        AppPreferences.putSetting(PreferenceKey.controlTimerDefault, "");
        onEventThread(frame::dispose);
    }

    @Test(timeout = 90000)
    public void theLoopbacksShowAndATxMuteIsSentOnSend() throws Exception
    {
        final ComponentModel model = terminal.model();
        final Selectable radio = module(model, CardType.RADIO_ACCESS_CARD);
        final SystemControlsPanel panel = new SystemControlsPanel();
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), radio);
        onEventThread(() -> {
            frame.add(panel);
            panel.onStatusEvent(views);
            panel.onStart();
            panel.setActive(true);
            frame.pack();
            frame.setVisible(true);
        });
        await("the digital loopback shown on", () -> fromEventThread(() -> shown(panel, "DigitalLoopbackControl") == ControlTimerState.ON_LABEL));
        assertEquals(ControlTimerState.OFF_LABEL, fromEventThread(() -> shown(panel, "TxMuteControl")));

        AppPreferences.setIntValue(30);
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        onEventThread(() -> ((AbstractButton) named(timer(panel, "TxMuteControl"), "stateButton0")).doClick());
        assertEquals(2, send(model).type);
        await("the Tx mute set in the terminal", () -> !"0".equals(terminal.getValue("slot1", Attributes.RADIO_TX_MUTE_TIMER.id, "0")));
        await("the Tx mute shown on", () -> fromEventThread(() -> shown(panel, "TxMuteControl") == ControlTimerState.ON_LABEL));
    }

    private static TimerView timer(SystemControlsPanel panel, String control)
    {
        Component swap = named(panel, control);
        return swap == null ? null : find(swap, TimerView.class, null);
    }

    private static Object shown(SystemControlsPanel panel, String control)
    {
        TimerView view = timer(panel, control);
        return view == null ? null : view.getValue();
    }
}
