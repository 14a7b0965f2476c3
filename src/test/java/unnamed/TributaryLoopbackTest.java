package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.TerminalFixture.*;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * A loopback set on a tributary line through its diagnostic control: it is written to the
 * terminal for the time chosen in the diagnostic safety timer dialog (here its saved default, so
 * the dialog is not shown), runs, and is shown cleared once the terminal has cleared it.
 */
public class TributaryLoopbackTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private JFrame frame;
    private TributaryLines lines;
    private final ValueChangeListener2 watcher = new ValueChangeListener2() { public void onValueChanged(ChangeEvent3 e) {} };

    @After
    public void close() throws Exception
    {
        if (lines != null)
            lines.onItemRemoved(watcher);
        AppPreferences.disable(PreferenceKey.controlTimerAutoSelect);
        AppPreferences.putSetting(PreferenceKey.controlTimerDefault, "");
        if (frame != null)
            onEventThread(() -> frame.dispose());
    }

    @Test(timeout = 90000)
    public void aLoopbackIsSetAndClearedWhenItsTimeIsOver() throws Exception
    {
        PowerSource.getInstance().connect(null);
        lines = new TributaryLines(new NamedContext("lines"), terminal.registry(null), ProtectionContext.slot(2), false);
        lines.onItemAdded(watcher);
        await("the lines", () -> lines.getModel().getRowCount() == 16);

        // The chosen time: 2 seconds, saved as the default so the dialog does not ask.
        AppPreferences.setIntValue(2);
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        final TimerView control = fromEventThread(() -> {
            lines.getSelectionModel().setSelectionInterval(2, 2);
            frame = new JFrame();
            frame.getContentPane().add(lines.component());
            frame.pack();
            frame.setVisible(true);
            TimerView loopback = find(frame.getContentPane(), TimerView.class, null);
            ((AbstractButton) named(loopback, "stateButton0")).doClick();
            return loopback;
        });
        await("the loopback of line 3 set in the terminal",
            () -> !"0".equals(terminal.getValue("slot2", Attributes.TRIBUTARY_LINE_LOOPBACK.id, "3")));
        await("the loopback shown on", () -> shown(control) == ProtectionSwitch.ON_TEXT);

        await("the loopback shown cleared", () -> shown(control) == ProtectionSwitch.OFF_TEXT);
        assertEquals("0", terminal.getValue("slot2", Attributes.TRIBUTARY_LINE_LOOPBACK.id, "3"));
        assertSame(ProtectionSwitch.OFF_TEXT, shown(control));
    }

    private static Object shown(final TimerView control) throws Exception
    {
        return fromEventThread(() -> control.getValue());
    }
}
