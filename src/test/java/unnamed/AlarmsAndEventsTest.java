package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wmt.common.framework.EventOID;

/**
 * The alarm and event screens against the stand-in terminal: a module's active alarms grouped by
 * severity, following the terminal as an alarm clears, and NPC 6's none; the event browser's help
 * for the chosen event, its active-only filter, its CSV export and a history clear kept in the
 * terminal and recovered; an alarm action shown in its alarm's tool tip, changed, sent and read
 * back.
 */
public class AlarmsAndEventsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @ClassRule
    public static final TemporaryFolder help = new TemporaryFolder();

    private ComponentModel model;

    /** Help with a topic for the radio path down only (its page not installed). */
    @BeforeClass
    public static void makeHelp() throws Exception
    {
        Files.write(new File(help.newFolder("en"), "OIDToHelpMapping.xml").toPath(),
            "<helpMap><entry oid=\".1.3.6.1.4.1.2509.7.3.1.3.4.1\" topic=\"RadioPathDown\"/></helpMap>".getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void logOn() throws Exception
    {
        model = terminal.model();
        terminal.registerHelp(help.getRoot());
    }

    /** Resolves the screen's models (against the node, or the terminal) and starts the screen. */
    private void show(final ConfigPanelBase screen, Selectable node) throws Exception
    {
        final ViewRegistry views = model.resolveAll(screen.getModelIdentifiers(), node);
        onEventThread(() -> {
            screen.onStatusEvent(views);
            screen.onStart();
        });
    }

    /** The tree's nodes below the root, each as "parent/child" text of two levels. */
    private static List rows(final JTree tree) throws Exception
    {
        return fromEventThread(() -> {
            List out = new ArrayList();
            TreeModel m = tree.getModel();
            Object root = m.getRoot();
            for (int i = 0; i < m.getChildCount(root); i++)
            {
                Object group = m.getChild(root, i);
                for (int j = 0; j < m.getChildCount(group); j++)
                    out.add(group + "/" + m.getChild(group, j));
            }
            return out;
        });
    }

    @Test(timeout = 120000)
    public void activeAlarmsAreGroupedBySeverityAndAClearedAlarmLeaves() throws Exception
    {
        await("the card nodes", () -> ComponentModel.getChildren(model).toArray().length >= 4);
        Selectable radio = null;
        Selectable[] nodes = ComponentModel.getChildren(model).toArray();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getCardType() == CardType.RADIO_ACCESS_CARD)
                radio = nodes[i];
        final ActiveAlarmsPanel panel = new ActiveAlarmsPanel();
        show(panel, radio);

        await("the raised alarms", () -> panel.isActive() && rows(panel.getTree()).size() == 3);
        assertEquals("[Critical/Radio path down  (Radio path), Major/Radio path  (Radio module), "
            + "Warning/Diagnostics active  (Radio module)]", rows(panel.getTree()).toString());

        // The terminal clears the radio path down (alarm 7).
        terminal.setValue("slot1", Attributes.ALARM_STATES.id, "0", "00 00 00 00 00 01 01 00 00 00 00");
        await("the cleared alarm to leave", () -> rows(panel.getTree()).toString().equals(
            "[Major/Radio path  (Radio module), Warning/Diagnostics active  (Radio module)]"));

        final ActiveAlarmsPanel npc = new ActiveAlarmsPanel();
        show(npc, module(model, CardType.NODE_PROTECTION_CARD));
        await("NPC 6's alarms read", () -> fromEventThread(() -> find(npc, JLabel.class, "No alarms are active.") != null));
    }

    @Test(timeout = 120000)
    public void theEventLogIsFilteredExportedAndClearedOnTheTerminal() throws Exception
    {
        final EventLogPanel browser = new EventLogPanel();
        show(browser, null);
        final EventModel log = (EventModel) model.resolveAll(browser.getModelIdentifiers(), null).getViews()[0];
        await("the log's 7 entries", () -> log.getEvents().getItems().size() == 7);

        // Help for the radio path down (its page missing: the manual is offered); none for the
        // diagnostics active.
        final JTable events = fromEventThread(() -> find(browser, JTable.class, null));
        final AbstractButton button = find(browser, AbstractButton.class, "Help for Event");
        final HelpTextLabel note = find(browser, HelpTextLabel.class, null);
        onEventThread(() -> events.setRowSelectionInterval(0, 0));
        await("help for the radio path down", () -> fromEventThread(() -> button.isEnabled() && !note.isVisible()));
        // Its topic lies under the INU's events (7.3), not under the IDU's (7.4).
        assertTrue(HelpManager.getHelpSubsystem().doesTopicIdExist(new EventOID("1.3.4.1"), true));
        assertFalse(HelpManager.getHelpSubsystem().doesTopicIdExist(new EventOID("1.3.4.1"), false));
        onEventThread(button::doClick);
        await("the offer to open the manual", () -> fromEventThread(() -> dialog("Help Redirect") != null));
        onEventThread(() -> find(dialog("Help Redirect"), JButton.class, "No").doClick());
        onEventThread(() -> events.setRowSelectionInterval(3, 3));
        await("no entry for the diagnostics active", () -> fromEventThread(() -> !button.isEnabled()
            && note.isVisible() && "No entry for this event.".equals(note.getMessage())));

        onEventThread(() -> log.setActiveOnly(true));
        List active = new ArrayList();
        for (int i = 0; i < log.getEvents().getItems().size(); i++)
            active.add(((EventRecord) log.getEvents().getItems().get(i)).getName());
        assertEquals("[Radio path down, Diagnostics active, Configuration changed]", active.toString());

        File csv = File.createTempFile("events", ".csv");
        csv.deleteOnExit();
        log.exportTo(csv);
        List lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        assertEquals(4, lines.size());
        assertEquals("\"Location\",\"State\",\"Severity\",\"Name\",\"Description\",\"Time\"", lines.get(0));
        assertEquals("\"slot1\",\"Raising and Active\",\"Critical\",\"Radio path down\",\"Rx signal lost\",\"01-Mar-2024 10:10:00\"",
            lines.get(1));

        // Clearing the history stamps the terminal with the latest event's time: every event hides.
        final ClearHistoryPanel clear = new ClearHistoryPanel();
        show(clear, null);
        await("the clear screen", () -> fromEventThread(() -> find(clear, AbstractButton.class, "Clear").isEnabled()));
        onEventThread(() -> find(clear, AbstractButton.class, "Clear").doClick());
        await("the clear time written", () -> !"".equals(terminal.getValue("terminal", Attributes.HISTORY_CLEAR_TIME.id, "0")));
        await("the events to hide", () -> log.getEvents().getItems().isEmpty());
        // Recover drops the clear time kept in the terminal: the events show again.
        onEventThread(() -> find(clear, AbstractButton.class, "Recover").doClick());
        await("the clear time dropped", () -> "".equals(terminal.getValue("terminal", Attributes.HISTORY_CLEAR_TIME.id, "0")));
        await("the active events to show again", () -> log.getEvents().getItems().size() == 3);
    }

    @Test(timeout = 120000)
    public void anAlarmActionChangeIsSentAndReadBack() throws Exception
    {
        final AlarmActionsPanel actions = new AlarmActionsPanel();
        show(actions, null);
        await("the relay outputs and alarms", () -> fromEventThread(() -> actions.getOutputs().getModel().getSize() == 2)
            && checked(actions).equals("[Link 1 alarm]"));
        assertTrue(tip(actions, "Link 1 alarm").startsWith("Alarm is selected"));

        // Relay 1 is driven by the link alarm; the tributary alarm is added to it.
        onEventThread(() -> toggle(actions, "Tributary alarm").setSelected(true));
        assertTrue(model.isDirty());
        assertEquals(2, send(model).type);
        assertEquals("02 03", terminal.getValue("terminal", Attributes.ALARM_ACTION_ALARMS.id, "1"));
        await("the actions read back", () -> !model.isDirty() && checked(actions).equals("[Link 1 alarm, Tributary alarm]"));
    }

    /** The alarms checked for the chosen relay output, in tree order. */
    private static String checked(final AlarmActionsPanel panel) throws Exception
    {
        return fromEventThread(() -> {
            List names = new ArrayList();
            JTree tree = panel.getTree();
            for (int row = 0; row < tree.getRowCount(); row++)
            {
                Object node = tree.getPathForRow(row).getLastPathComponent();
                if (node instanceof SelectionToggle && ((SelectionToggle) node).selected)
                    names.add(((SelectionToggle) node).getLabel());
            }
            return names.toString();
        });
    }

    /** The tool tip shown once the mouse rests on the alarm, the screen in a window. */
    private static String tip(final AlarmActionsPanel panel, final String label) throws Exception
    {
        final JFrame frame = new JFrame();
        try
        {
            onEventThread(() -> {
                frame.add(panel);
                frame.pack();
                frame.setVisible(true);
                JTree tree = panel.getTree();
                Rectangle cell = tree.getPathBounds(new TreePath(toggle(panel, label).getPath()));
                for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_MOVED })
                    tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), 0,
                        (int) cell.getCenterX(), (int) cell.getCenterY(), 0, false));
            });
            final JToolTip[] shown = new JToolTip[1];
            await("a tool tip", () -> fromEventThread(() -> {
                for (Window window : Window.getWindows())
                    if (shown[0] == null)
                        shown[0] = find(window, JToolTip.class, null);
                return shown[0] != null && shown[0].isShowing();
            }));
            return fromEventThread(() -> shown[0].getTipText());
        }
        finally
        {
            onEventThread(frame::dispose);
        }
    }

    private static SelectionToggle toggle(AlarmActionsPanel panel, String label)
    {
        JTree tree = panel.getTree();
        for (int row = 0; row < tree.getRowCount(); row++)
        {
            Object node = tree.getPathForRow(row).getLastPathComponent();
            if (node instanceof SelectionToggle && ((SelectionToggle) node).getLabel().equals(label))
                return (SelectionToggle) node;
        }
        throw new AssertionError("no alarm " + label);
    }
}
