package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the tributary card in the program against the stand-in
 * terminal: a loopback set on a line is written to the terminal for the time chosen in the
 * diagnostic safety timer dialog (here its saved default, so the dialog is not shown), runs, and
 * is shown cleared once the terminal has cleared it.
 */
public class TributaryLoopbackTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void aLoopbackIsSetAndClearedWhenItsTimeIsOver() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        // The primary card of the protected tributary, DAC 2.
        show("DiagSystemControls", "Primary");
        final JTable lines = fromEventThread(() -> find(screen, JTable.class, null));
        await("the lines", () -> fromEventThread(() -> lines.getRowCount() == 16));

        // The chosen time: 2 seconds, saved as the default so the dialog does not ask.
        AppPreferences.setIntValue(2);
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        onEventThread(() -> lines.setRowSelectionInterval(2, 2));
        final TimerView control = fromEventThread(() -> {
            TimerView loopback = find(screen, TimerView.class, null);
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
