package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics > Parts, Circuit Loopbacks and Advanced Management > Software Reset against the
 * stand-in terminal: the parts of each module slot and the software version; a circuit chosen and
 * applied as the loopback, sent, read back and kept by a refresh; in the program, the software
 * reset confirmed and written to the terminal, and History Reset's clear time read again by a
 * Refresh, with no Clear while all is shown.
 */
public class DiagnosticsScreensTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;

    @Before
    public void logOn() throws Exception
    {
        model = terminal.model();
    }

    private void show(final ConfigPanelBase screen) throws Exception
    {
        final ViewRegistry views = model.resolveAll(screen.getModelIdentifiers(), null);
        onEventThread(() -> {
            screen.onStatusEvent(views);
            screen.onStart();
        });
    }

    @Test(timeout = 90000)
    public void partsListEachSlotAndTheSoftwareVersion() throws Exception
    {
        final PartsPanel parts = new PartsPanel();
        show(parts);
        await("the parts", () -> fromEventThread(() -> find(parts, JTable.class, null).getRowCount() == 6));
        assertEquals("[Slot 1, RAC, RAC-30-0101, SN-R10001, C]", fromEventThread(() -> {
            JTable table = find(parts, JTable.class, null);
            String[] row = new String[table.getColumnCount()];
            for (int column = 0; column < row.length; column++)
                row[column] = String.valueOf(table.getValueAt(0, column));
            return java.util.Arrays.toString(row);
        }));
        assertEquals("Terminal software version: 4.3.330",
            fromEventThread(() -> ((javax.swing.JLabel) named(parts, "versionLabel")).getText()));
    }

    @Test(timeout = 90000)
    public void aCircuitAppliedAsTheLoopbackIsSentAndReadBack() throws Exception
    {
        final CircuitLoopbackPanel screen = new CircuitLoopbackPanel();
        show(screen);
        final JTable table = (JTable) named(screen, "CircuitLoopbackTable");
        // The loopback is chosen once the screen has read all its models, so the loopback read
        // does not replace the choice.
        await("the circuits and the loopback", () -> fromEventThread(() ->
            table.getRowCount() == 4 && listed(table, "Trib 2 to link") && screen.isActive()));
        onEventThread(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                if ("Trib 2 to link".equals(table.getValueAt(row, 0)))
                    table.setRowSelectionInterval(row, row);
            find(screen, AbstractButton.class, "Apply Loopback").doClick();
        });
        // The auxiliary circuit's end is named by its module and type.
        assertEquals("AUX 4 Auxiliary  port 1", fromEventThread(() -> String.valueOf(table.getValueAt(0, 1)).trim()));
        assertEquals(2, send(model).type);
        assertEquals("Trib 2 to link", terminal.getValue("terminal", Attributes.CIRCUIT_LOOPBACK_NAME.id, "0"));
        assertEquals("-1", terminal.getValue("terminal", Attributes.CIRCUIT_LOOPBACK.id, "0"));

        // Refresh, as the main window does it, after another circuit was renamed: the loopback the
        // terminal holds stays shown and is no change to send once the cards are read again.
        terminal.setValue("terminal", Attributes.CIRCUIT_NAME.id, "3", "Trib 3 renamed");
        final int cardReads = terminal.requestsFor(Attributes.COUNT.id);
        onEventThread(() -> {
            model.dispose();
            model.refreshAll();
        });
        await("the cards read again", () -> terminal.requestsFor(Attributes.COUNT.id) > cardReads);
        await("the renamed circuit", () -> fromEventThread(() -> listed(table, "Trib 3 renamed")));
        await("the loopback shown", () -> fromEventThread(() -> !model.isDirty()
            && find(screen, AbstractButton.class, "Turn Off").isEnabled()));
    }

    /** Whether a row of the table has the name in its first column. */
    private static boolean listed(JTable table, String name)
    {
        for (int row = 0; row < table.getRowCount(); row++)
            if (name.equals(table.getValueAt(row, 0)))
                return true;
        return false;
    }

    /** Advanced Management's Reset, once confirmed, writes the reset and shows the answer. */
    @Test(timeout = 120000)
    public void theSoftwareResetIsWritten() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        choose("DiagSoftwareReset");
        final AbstractButton reset = fromEventThread(() -> find(screen, AbstractButton.class, "Reset"));
        await("the screen read", () -> fromEventThread(reset::isEnabled));
        SwingUtilities.invokeLater(reset::doClick);
        await("the question", () -> fromEventThread(() -> dialog("Software Reset") != null));
        onEventThread(() -> find(dialog("Software Reset"), AbstractButton.class, "Yes").doClick());
        await("the answer", () -> fromEventThread(() -> showing(screen, "The terminal is restarting its software.")));
        assertEquals("1", terminal.getValue("terminal", Attributes.SOFTWARE_RESET.id, "0"));
    }

    /**
     * History Reset in the program: a clear made while a Refresh reads the clear time stays; then
     * showing all for the session blocks Clear and Recover, also when a Refresh reads a clear time
     * set in the terminal meanwhile; showing the events hidden again gives both back.
     */
    @Test(timeout = 120000)
    public void noClearNorRecoverWhileAllIsShown() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        choose("DiagSoftwareReset");
        onEventThread(() -> find(screen, JTabbedPane.class, null).setSelectedIndex(1));
        final AbstractButton clear = fromEventThread(() -> find(screen, AbstractButton.class, "Clear"));
        final AbstractButton recover = fromEventThread(() -> find(screen, AbstractButton.class, "Recover"));
        final AbstractButton showAll = fromEventThread(() -> find(screen, AbstractButton.class, "Show all for this session"));
        await("the clear screen", () -> fromEventThread(() -> showing(screen, "All Events and History are being shown")));
        // Cleared while a Refresh reads the clear time again: the clear stays.
        onEventThread(() -> {
            menuItemOf("FileRefreshAll").doClick();
            clear.doClick();
        });
        await("the clear time written", () -> !"".equals(terminal.getValue("terminal", Attributes.HISTORY_CLEAR_TIME.id, "0")));
        await("Recover offered", () -> fromEventThread(recover::isEnabled));
        onEventThread(showAll::doClick);
        await("Clear and Recover blocked", () -> fromEventThread(() -> !clear.isEnabled() && !recover.isEnabled()));
        terminal.setValue("terminal", Attributes.HISTORY_CLEAR_TIME.id, "0", "07 e4 01 01 00 00 00 00 2b 00 00");
        choose("FileRefreshAll");
        final JTextField hiddenBefore = fromEventThread(() -> find(clear.getParent().getParent(), JTextField.class, null));
        await("the clear time read again", () -> fromEventThread(() -> hiddenBefore.getText().contains("01-Jan-2020")));
        assertFalse(fromEventThread(() -> clear.isEnabled() || recover.isEnabled()));
        onEventThread(showAll::doClick);
        await("Clear and Recover back", () -> fromEventThread(() -> clear.isEnabled() && recover.isEnabled()));
    }
}
