package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The main window's own tools against the stand-in terminal: the Debug menu that both shift keys
 * and D add, its Show Log, Session Table, Reload Screen and the Protocol Commander's Reset, after
 * which the program connects again, and its Get to another target, which lets the terminal go;
 * the preferences saved and read back; context help looking up the topic of the screen shown;
 * Edit's cut and paste; Stop ending a send the terminal is slow to answer. One program serves the
 * tests, in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainWindowToolsTest
{
    @ClassRule
    public static final TerminalFixture terminal = new TerminalFixture();

    @ClassRule
    public static final TemporaryFolder temp = new TemporaryFolder();

    private static AppContext frame;

    @BeforeClass
    public static void start() throws Exception
    {
        // Help installed for the terminal's version.
        File help = temp.newFolder();
        assertTrue(new File(help, "en").mkdirs());
        terminal.registerHelp(help);

        frame = startProgram();
    }

    @AfterClass
    public static void stop()
    {
        AppPreferences.set(PreferenceKey.showModemProfiles, false);
        System.clearProperty("java.util.prefs.systemRoot");
    }

    private static void press(Component target, int modifiers, int key, char c, int location)
    {
        target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, c, location));
    }

    private static JMenu menu(String text)
    {
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i) != null && text.equals(bar.getMenu(i).getText()))
                return bar.getMenu(i);
        return null;
    }

    private static void clickDebugItem(String text) throws Exception
    {
        onEventThread(() -> {
            JMenu debug = menu("Debug");
            for (int i = 0; i < debug.getItemCount(); i++)
                if (debug.getItem(i) != null && text.equals(debug.getItem(i).getText()))
                    debug.getItem(i).doClick();
        });
    }

    @Test(timeout = 120000)
    public void a_bothShiftKeysAndDAddTheDebugMenu() throws Exception
    {
        assertNull(menu("Debug"));
        onEventThread(() -> {
            Component inside = frame.getContentPane();
            press(inside, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_LEFT);
            press(inside, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_RIGHT);
            press(inside, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_D, 'D', KeyEvent.KEY_LOCATION_STANDARD);
        });
        JMenu debug = fromEventThread(() -> menu("Debug"));
        assertNotNull("no Debug menu", debug);
        String[] items = { "Show Log", "Window Size...", "Protocol Commander...", "Session Table...", "Reload Screen" };
        for (int i = 0; i < items.length; i++)
            assertEquals(items[i], debug.getItem(i).getText());
    }

    @Test(timeout = 120000)
    public void b_showLogShowsWhatTheProgramWrote() throws Exception
    {
        System.out.println("written for the log window");
        clickDebugItem("Show Log");
        await("the line in the log window", () -> fromEventThread(() -> {
            JTextArea log = null;
            for (Window w : Window.getWindows())
                if (w instanceof LogWindow && w.isShowing())
                    log = (JTextArea) named(w, "LogText");
            return log != null && log.getText().contains("written for the log window");
        }));
    }

    @Test(timeout = 120000)
    public void bb_theSessionTableFollowsTheSessionsAndTheConnectionStays() throws Exception
    {
        TerminalConnection connection = PowerSource.getInstance().getConnection();
        clickDebugItem("Session Table...");
        // The Ethernet card's port statistics polled, and its screen read again with Refresh: each
        // read a session the table follows while it sorts them.
        show("DiagPerformanceMonitor", "DAC Ethernet 3");
        for (int i = 0; i < 20; i++, Thread.sleep(50))
            choose("FileRefreshAll");
        await("a port statistics row", () -> fromEventThread(() -> {
            JTable sessions = null;
            for (Window w : Window.getWindows())
                if (w instanceof SessionMonitor && w.isShowing())
                    sessions = find(w, JTable.class, null);
            for (int i = 0; i < sessions.getRowCount(); i++)
                if (((Session) sessions.getValueAt(i, 0)).objects[0] == Attributes.PORT_STATISTICS)
                    return true;
            return false;
        }));
        assertSame(connection, PowerSource.getInstance().getConnection());
    }

    @Test(timeout = 120000)
    public void bc_theCommandersResetLeavesTheProgramToConnectAgain() throws Exception
    {
        TerminalConnection before = PowerSource.getInstance().getConnection();
        clickDebugItem("Protocol Commander...");
        await("the commander", () -> fromEventThread(() -> commanderWindow() != null));
        onEventThread(() -> find(commanderWindow(), JButton.class, "Reset").doClick());
        await("connected again", () -> PowerSource.getInstance().getConnection() != null
            && PowerSource.getInstance().getConnection() != before);
        onEventThread(() -> commanderWindow().dispose());
    }

    @Test(timeout = 120000)
    public void bd_aGetToAnotherTargetLetsTheProgramsTerminalGo() throws Exception
    {
        choose("DiagTerminalSummary");
        clickDebugItem("Protocol Commander...");
        await("the commander", () -> fromEventThread(() -> commanderWindow() != null));
        final JTextField target = fromEventThread(() -> find(commanderWindow(), JTextField.class, null));
        // A slow set is open on the old connection when the target changes.
        terminal.clearFrameLog();
        terminal.setSetDelay(10000);
        onEventThread(() -> {
            target.setText("127.0.0.1");
            find(commanderWindow(), JButton.class, "Set").doClick();
        });
        await("the set", () -> terminal.getFrameLog().stream().anyMatch(f -> f.type == Protocol.DATA.code));
        onEventThread(() -> {
            target.setText("127.0.0.2");
            find(commanderWindow(), JButton.class, "Get").doClick();
        });
        await("the failure", () -> fromEventThread(() -> find(commanderWindow(), JTextPane.class, null).getText().contains("Failed to connect")));
        onEventThread(() -> {
            target.setText("127.0.0.1");
            find(commanderWindow(), JButton.class, "Get").doClick();
        });
        await("connected again", () -> terminal.getLoggedOnPeers().size() == 2);
        // The summary polls the terminal; the old connection still logs off once the set is answered.
        await("the logoff", () -> terminal.getLoggedOnPeers().size() == 1);
        terminal.setSetDelay(0);
        Thread.sleep(1000);
        assertFalse("the old connection shown as lost", fromEventThread(() -> showing(frame, "The connection to 127.0.0.1 is lost; reconnecting...")));
        onEventThread(() -> commanderWindow().dispose());
    }

    @Test(timeout = 120000)
    public void c_aPreferenceSavedIsReadBackWhenTheScreenIsBuiltAgain() throws Exception
    {
        choose("EditPreferences");
        final String name = PreferenceKey.showModemProfiles.toString();
        final JCheckBox before = fromEventThread(() -> (JCheckBox) named(frame, name));
        assertFalse(before.isSelected());
        onEventThread(() -> before.doClick());
        assertTrue(AppPreferences.isShowModemProfilesOn());

        clickDebugItem("Reload Screen");
        JCheckBox after = fromEventThread(() -> (JCheckBox) named(frame, name));
        assertNotSame(before, after);
        assertTrue(after.isSelected());
    }

    @Test(timeout = 120000)
    public void d_contextHelpLooksForTheTopicOfTheScreenShown() throws Exception
    {
        choose("DiagTerminalSummary");
        choose("HelpContextSensitive");
        // The help installed has no page for System Summary: the user is offered the manual.
        await("the offer to open the manual", () -> fromEventThread(() -> dialog("Help Redirect") != null));
        onEventThread(() -> find(dialog("Help Redirect"), JButton.class, "No").doClick());
    }

    @Test(timeout = 120000)
    public void da_cutAndPasteChosenInTheEditMenuAreSent() throws Exception
    {
        choose("ConfEditInformation");
        final JTextComponent grid = fromEventThread(() -> (JTextComponent) named(frame, "SiteGridText"));
        final JTextComponent contact = fromEventThread(() -> (JTextComponent) named(frame, "ContactText"));
        await("the fields read", () -> fromEventThread(() -> contact.isEnabled()
            && contact.getText().equals(terminal.getValue("terminal", 901, "0"))));
        final String text = grid.getText();
        onEventThread(() -> grid.selectAll());
        clickEditItem(grid, "EditCutMenuItem");
        onEventThread(() -> contact.setCaretPosition(contact.getDocument().getLength()));
        clickEditItem(contact, "EditPasteMenuItem");
        assertEquals("", grid.getText());
        assertTrue(contact.getText(), contact.getText().endsWith(text));
        choose("FileCommitAll");
        await("the cut and the paste sent", () -> "".equals(terminal.getValue("terminal", 902, "0"))
            && terminal.getValue("terminal", 901, "0").endsWith(text));
    }

    @Test(timeout = 120000)
    public void e_stopEndsASendingTheTerminalIsSlowToAnswer() throws Exception
    {
        choose("ConfEditInformation");
        final BoundedTextField site = fromEventThread(() -> (BoundedTextField) named(frame, "SiteNameText"));
        await("the site name", () -> fromEventThread(() -> "Stub Site".equals(site.getText()) && site.isEnabled()));
        onEventThread(() -> {
            site.setTextOptionally("Slow Hill", false);
            site.commitEdit();
        });
        terminal.setSetDelay(20000);
        SwingUtilities.invokeLater(() -> MainActionManager.getInstance().fireAction("FileCommitAll", frame));
        await("the send dialog", () -> fromEventThread(() -> dialog(" Send") != null));
        long stopped = System.currentTimeMillis();
        onEventThread(() -> find(dialog(" Send"), JButton.class, "Stop").doClick());
        await("the send dialog closed", () -> fromEventThread(() -> dialog(" Send") == null));
        assertTrue("Stop waited for the terminal", System.currentTimeMillis() - stopped < 10000);
        assertTrue(MainActionManager.getInstance().getAction("FileRefreshAll").isEnabled());
        terminal.setSetDelay(0);
    }

    private static void focus(final Component field) throws Exception
    {
        onEventThread(() -> {
            SwingUtilities.getWindowAncestor(field).toFront();
            field.requestFocus();
        });
        await("the focus", () -> fromEventThread(() -> field.isFocusOwner()));
    }

    /**
     * Clicks the Edit menu's item with the field focused, as the mouse does: the menu opened takes
     * the focus to the root pane, and the focus comes back when the item closes it.
     */
    private static void clickEditItem(Component field, final String item) throws Exception
    {
        focus(field);
        onEventThread(() -> menu("Edit").doClick());
        await("the open menu", () -> fromEventThread(() -> frame.getRootPane().isFocusOwner()));
        onEventThread(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            ((AbstractButton) named(frame.getJMenuBar(), item)).doClick();
        });
        await("the focus back", () -> fromEventThread(() -> field.isFocusOwner()));
    }
}
