package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.terminal.FrameRecord;
import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * The program against the stand-in terminal, as a user meets it: after logging on, the main
 * window with its menus and the terminal in the status bar, System Summary showing its modules;
 * Refresh reads the terminal again; a terminal name sent from the Information screen shows in the
 * status bar; Back and Forward move between two screens, the screen left stopped; the window
 * carries on when the terminal drops and comes back; Exit logs off. One main window serves the
 * tests, in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainWindowTest
{
    @ClassRule
    public static final TerminalFixture terminal = new TerminalFixture();

    private static Program program;

    /** The program, with the end of the process taken out. */
    private static final class Program extends TerminalFixture.Program
    {
        final CountDownLatch exited = new CountDownLatch(1);

        protected void exit()
        {
            exited.countDown();
        }

        java.awt.Window startupWindow()
        {
            return window;
        }
    }

    private static Component find(Container parent, String name)
    {
        Component[] children = parent instanceof javax.swing.JMenu
            ? ((javax.swing.JMenu) parent).getMenuComponents() : parent.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (name.equals(children[i].getName()))
                return children[i];
            if (children[i] instanceof Container)
            {
                Component found = find((Container) children[i], name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static boolean showsLabel(final String text) throws Exception
    {
        return fromEventThread(() -> hasLabel(AppContext.getInstance().getContentPane(), text));
    }

    private static boolean hasLabel(Container c, String text)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof JLabel && children[i].isShowing() && text.equals(((JLabel) children[i]).getText()))
                return true;
            if (children[i] instanceof Container && hasLabel((Container) children[i], text))
                return true;
        }
        return false;
    }

    /** The status bar (the Information screen has a label of the same name as the bar's). */
    private static Container statusBar(Container c)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof TerminalStatusBar)
                return (Container) children[i];
            if (children[i] instanceof Container && statusBar((Container) children[i]) != null)
                return statusBar((Container) children[i]);
        }
        return null;
    }

    private static String statusText()
    {
        return ((JLabel) find(AppContext.getInstance().getContentPane(), "TerminalNameLabel")).getText();
    }

    private static void click(final AbstractButton button) throws Exception
    {
        onEventThread(() -> button.doClick());
    }

    private static AbstractButton menuItem(String name)
    {
        JMenuBar bar = AppContext.getInstance().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            Component item = find(bar.getMenu(i), name);
            if (item != null)
                return (AbstractButton) item;
        }
        fail("no menu item " + name);
        return null;
    }

    @BeforeClass
    public static void logOn() throws Exception
    {
        terminal.setValue("terminal", 103, "0", "4.3.331");
        program = new Program();
        program.addCommandLineArgument(RadioWmtBuilderInternal.SERVER_ARGUMENT, "127.0.0.1");
        program.run();
        await("the main window", () -> AppContext.getFrame() != null && AppContext.getFrame().isShowing()
            && showsLabelQuietly("Diagnostics / System Summary"));
    }

    private static boolean showsLabelQuietly(String text)
    {
        try
        {
            return showsLabel(text);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Test
    public void a_theMainWindowShowsTheMenusAndTheTerminalInTheStatusBar() throws Exception
    {
        JMenuBar bar = AppContext.getInstance().getJMenuBar();
        String[] menus = { "File", "Edit", "Installation", "Configuration", "Diagnostics", "Help" };
        assertTrue(bar.getMenuCount() >= menus.length);
        for (int i = 0; i < menus.length; i++)
            assertEquals(menus[i], bar.getMenu(i).getText());
        assertNotNull(find(bar.getMenu(4), "DiagHistoryMenuItem"));
        assertEquals("127.0.0.1  /  STUB-TERMINAL  /  Stub Site", statusText());
        assertTrue(AppContext.getInstance().getTitle().indexOf("STUB-TERMINAL") >= 0);
        assertFalse("the start-up window is still open", program.startupWindow().isDisplayable());
        assertEquals("4.3.331", ObjectRegistry.getInstance().version);
    }

    /**
     * System Summary, the first screen: the terminal's name and address, read while shown, and a
     * row for each module and card (the radio's ODU too), with its type.
     */
    @Test
    public void ab_theSystemSummaryShowsTheTerminalAndItsModules() throws Exception
    {
        final Container summary = fromEventThread(() -> TerminalFixture.find(AppContext.getInstance().getContentPane(), TerminalSummaryPanel.class, null));
        final JTable modules = TerminalFixture.find(summary, JTable.class, null);
        await("the terminal's name and modules on the screen", () -> fromEventThread(() -> modules.isShowing()
            && modules.getRowCount() >= 10 && TerminalFixture.find(summary, JLabel.class, "STUB-TERMINAL") != null));
        StringBuffer labels = new StringBuffer();
        for (int row = 0; row < modules.getRowCount(); row++)
            labels.append(String.valueOf(modules.getValueAt(row, 0)).trim()).append(", ");
        assertEquals("NCC, RAC 1, ODU 1, NPC 6, Prot 0, DAC 2, DAC 5, DAC Ethernet 3, DAC Ethernet 3, AUX 4, AUX 4, ", labels.toString());
        assertEquals("Radio Access Card", modules.getValueAt(1, 1));
        terminal.setValue("terminal", 102, "0", "OUTSIDE");
        terminal.setValue("terminal", Attributes.IP_ADDRESS.id, "1", "0a 14 1e 28");
        await("the name and address set outside", () -> fromEventThread(() -> TerminalFixture.find(summary, JLabel.class, "OUTSIDE") != null
            && TerminalFixture.find(summary, JLabel.class, "10.20.30.40") != null));
        terminal.setValue("terminal", 102, "0", "STUB-TERMINAL");
        terminal.setValue("terminal", Attributes.IP_ADDRESS.id, "1", "7f 00 00 01");
    }

    @Test
    public void b_refreshReadsTheTerminalAgain() throws Exception
    {
        final Container content = AppContext.getInstance().getContentPane();
        show("ConfEditPlugins", "Prot 0");
        await("Prot 0's lines", () -> fromEventThread(() -> TerminalFixture.find(content, JTable.class, null).getRowCount() == 16));
        Selectable ethernet = module(program.terminalModel(), CardType.ETHERNET_TRIBUTARY);
        onEventThread(() -> MainActionManager.getInstance().fireActionWithValue("ConfEditPlugins", ethernet, AppContext.getInstance()));
        final JTable ports = (JTable) find(AppContext.getInstance().getContentPane(), "portTable");
        await("the Ethernet ports", () -> fromEventThread(() -> ports.isEnabled() && ports.getRowCount() == 4));
        terminal.setValue("terminal", 101, "0", "Hill Top");
        terminal.setValue("slot3", Attributes.ETH_PORT_NAME.id, "1", "Lobby");
        click(menuItem("FileRefreshAllMenuItem"));
        await("the new site name", () -> statusText().endsWith("/  Hill Top"));
        await("the Ethernet ports read again", () -> fromEventThread(() -> ports.isEnabled()
            && "Lobby".equals(ports.getValueAt(0, 3))));

        // The other screens show what the terminal holds: Prot 0's lines, the protected pair, and
        // the alarms of Alarm Actions after a Refresh there.
        show("ConfEditPlugins", "Prot 0");
        await("Prot 0's lines read again", () -> fromEventThread(() -> TerminalFixture.find(content, JTable.class, null).getRowCount() == 16));
        click(menuItem("ConfEditProtectionMenuItem"));
        await("the protected pair", () -> fromEventThread(() -> {
            ListModel cards = ((JList) find(content, "protectableComponents")).getModel();
            return cards.getSize() == 5 && cards.getElementAt(2).toString().equals("DAC 2 (Primary)");
        }));
        click(menuItem("ConfAlarmActionsMenuItem"));
        final JTree alarms = (JTree) find(content, "AlarmActionTree");
        await("the alarms", () -> fromEventThread(() -> alarms.getRowCount() == 5));
        int walks = terminal.requestsFor(Attributes.DEFAULT.id);
        click(menuItem("FileRefreshAllMenuItem"));
        await("the alarms read again", () -> terminal.requestsFor(Attributes.DEFAULT.id) > walks
            && fromEventThread(() -> alarms.getRowCount() == 5));
        while (MainActionManager.getInstance().getAction("FileBackPage").isEnabled())
            click(menuItem("FileBackPageMenuItem"));
    }

    @Test
    public void c_backAndForwardMoveBetweenTwoScreens() throws Exception
    {
        MainActionManager actions = MainActionManager.getInstance();
        final ConfigPanelBase summary = fromEventThread(() -> TerminalFixture.find(AppContext.getInstance().getContentPane(), TerminalSummaryPanel.class, null));
        click(menuItem("DiagHistoryMenuItem"));
        assertTrue(showsLabel("Diagnostics / History"));
        assertFalse("System Summary still started", summary.isActive());
        assertTrue(actions.getAction("FileBackPage").isEnabled());
        assertFalse(actions.getAction("FileForwardPage").isEnabled());

        click(menuItem("FileBackPageMenuItem"));
        assertTrue(showsLabel("Diagnostics / System Summary"));
        assertFalse(actions.getAction("FileBackPage").isEnabled());
        assertTrue(actions.getAction("FileForwardPage").isEnabled());

        click(menuItem("FileForwardPageMenuItem"));
        assertTrue(showsLabel("Diagnostics / History"));
        assertTrue(actions.getAction("FileBackPage").isEnabled());
        assertFalse(actions.getAction("FileForwardPage").isEnabled());
    }

    @Test
    public void cc_aTerminalNameSentIsShownInTheStatusBar() throws Exception
    {
        click(menuItem("ConfEditInformationMenuItem"));
        final BoundedTextField name = (BoundedTextField) find(AppContext.getInstance().getContentPane(), "TerminalNameText");
        await("the terminal name on the screen", () -> "STUB-TERMINAL".equals(name.getText()) && name.isEnabled());
        onEventThread(() -> name.setTextOptionally("RIDGE-1", false));
        click(menuItem("FileCommitAllMenuItem"));
        await("the new terminal name in the status bar",
            () -> ((JLabel) find(statusBar(AppContext.getInstance().getContentPane()), "TerminalNameLabel")).getText()
                .indexOf("/  RIDGE-1  /") >= 0);
        assertEquals("RIDGE-1", terminal.getValue("terminal", 102, "0"));
    }

    /** System Summary keeps the terminal's name while its reads fail. */
    @Test
    public void d_theWindowCarriesOnWhenTheTerminalComesBack() throws Exception
    {
        choose("DiagTerminalSummary");
        await("the terminal's name", () -> showsLabel("RIDGE-1"));
        int port = terminal.getPort();
        terminal.close();
        await("the lost connection in the status line", () -> showsLabel("The connection to 127.0.0.1 is lost; reconnecting..."));
        Thread.sleep(EntryController.DEFAULT_INTERVAL);
        assertTrue("the name went blank", showsLabel("RIDGE-1"));
        terminal.start(port);
        await("the connection again", () -> showsLabel("Connected to 127.0.0.1 again."));
        assertEquals(1, terminal.getLoggedOnPeers().size());
    }

    @Test
    public void e_exitLogsOff() throws Exception
    {
        AppPreferences.set(PreferenceKey.hideCloseConfirmationDialog, true);
        terminal.clearFrameLog();
        click(menuItem("FileExitMenuItem"));
        assertTrue("the program did not end", program.exited.await(20, TimeUnit.SECONDS));
        assertFalse(AppContext.getInstance().isDisplayable());
        await("the logoff", () -> terminal.getLoggedOnPeers().isEmpty());
        // Reads on a timer and reads tried again come within this wait: none may log on again.
        Thread.sleep(EntryController.DEFAULT_INTERVAL);
        List log = terminal.getFrameLog();
        boolean loggedOff = false;
        boolean loggedOn = false;
        for (int i = 0; i < log.size(); i++)
        {
            FrameRecord frame = (FrameRecord) log.get(i);
            boolean session = frame.direction.equals(FrameRecord.IN) && frame.type == Protocol.SESSION_CONTROL.code
                && frame.items.size() == 1;
            loggedOff |= session && "222222".equals(frame.items.get(0).value);
            loggedOn |= session && "111111".equals(frame.items.get(0).value);
        }
        assertTrue("no logoff: " + log, loggedOff);
        assertFalse("logged on again after the exit: " + log, loggedOn);
        AppPreferences.set(PreferenceKey.hideCloseConfirmationDialog, false);
    }
}
