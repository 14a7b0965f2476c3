package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * The alarm and event screens against the stand-in terminal: a module's active alarms grouped by
 * severity, following the terminal as an alarm clears; the event browser's active-only filter,
 * its CSV export and a history clear kept in the terminal; an alarm action changed, sent and
 * read back.
 */
public class AlarmsAndEventsTest
{
    private StubTerminal terminal;
    private ComponentModel model;

    /** Every card node gets the handler for plain nodes; the terminal gets its own. */
    private static final class Script extends AbstractNodeFactory
    {
        public ChangeListener4 createRenderer(Bus bus, NodeSource source)
        {
            RouteSet routes = new RouteSet(new NamedValue2("TerminalCapabilitiesModel", new ReconnectManager(PowerSource.getInstance())));
            routes.addModule(new TerminalModule("TerminalCapabilitiesModel", bus, source, routes));
            return routes;
        }

        public ProtocolHandler createWithContext(Coupling c, ProcessContext p, Bus b, NodeSource n, ProtectionListener l)
        {
            return new ChannelSupplierHost(c, p, getMetadata(), b, n, l);
        }

        private ProtocolHandler plain(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
        {
            return new DefaultProtocolHandler(c, context, b, n, s, l);
        }

        public ProtocolHandler createNested(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createOperation(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createSelect(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createTerminal(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createUnary(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createJoin(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createSequence(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createLoop(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createGroup(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createCall(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
        public ProtocolHandler createReturn(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l) { return plain(c, b, n, s, l); }
    }

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private static void await(String what, Condition condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(100))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    private static void onEventThread(Runnable job) throws Exception
    {
        SwingUtilities.invokeAndWait(job);
    }

    @Before
    public void logOn() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        PowerSource.getInstance().connect(null);
        Script script = new Script();
        script.setListener(new ProcessContext() {});
        model = new ComponentModel(ProtectionContext.TERMINAL, script,
                new NamedValue2("terminal", new ReconnectManager(PowerSource.getInstance())));
        model.onStart();
    }

    @After
    public void logOff()
    {
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    /** Resolves the screen's models (against the node, or the terminal) and starts the screen. */
    private void show(final ConfigPanelBase screen, Selectable node) throws Exception
    {
        final ViewRegistry views = model.resolveAll(screen.getModelIdentifiers(), node);
        onEventThread(new Runnable()
        {
            public void run()
            {
                screen.onStatusEvent(views);
                screen.onStart();
            }
        });
    }

    /** The tree's nodes below the root, each as "parent/child" text of two levels. */
    private static List rows(final JTree tree) throws Exception
    {
        final List out = new ArrayList();
        onEventThread(new Runnable()
        {
            public void run()
            {
                TreeModel m = tree.getModel();
                Object root = m.getRoot();
                for (int i = 0; i < m.getChildCount(root); i++)
                {
                    Object group = m.getChild(root, i);
                    for (int j = 0; j < m.getChildCount(group); j++)
                        out.add(group + "/" + m.getChild(group, j));
                }
            }
        });
        return out;
    }

    @Test(timeout = 90000)
    public void activeAlarmsAreGroupedBySeverityAndAClearedAlarmLeaves() throws Exception
    {
        await("the card nodes", new Condition() { public boolean holds() { return ComponentModel.getChildren(model).toArray().length >= 4; } });
        Selectable radio = null;
        Selectable[] nodes = ComponentModel.getChildren(model).toArray();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getCardType() == CardType.RADIO_ACCESS_CARD)
                radio = nodes[i];
        final ActiveAlarmsPanel panel = new ActiveAlarmsPanel();
        show(panel, radio);

        await("the raised alarms", new Condition() { public boolean holds() throws Exception { return rows(panel.getTree()).size() == 3; } });
        assertEquals("[Critical/Radio path down  (Radio path), Major/Radio path  (Radio module), "
            + "Warning/Diagnostics active  (Radio module)]", rows(panel.getTree()).toString());

        // The terminal clears the radio path down (alarm 7).
        terminal.setValue("slot1", Attributes.ALARM_STATES.id, "0", "00 00 00 00 00 01 01 00 00 00 00");
        await("the cleared alarm to leave", new Condition() { public boolean holds() throws Exception {
            return rows(panel.getTree()).toString().equals("[Major/Radio path  (Radio module), Warning/Diagnostics active  (Radio module)]"); } });
    }

    @Test(timeout = 90000)
    public void theEventLogIsFilteredExportedAndClearedOnTheTerminal() throws Exception
    {
        final EventLogPanel browser = new EventLogPanel();
        show(browser, null);
        final EventModel log = (EventModel) model.resolveAll(browser.getModelIdentifiers(), null).getViews()[0];
        await("the log's 7 entries", new Condition() { public boolean holds() { return log.getEvents().getItems().size() == 7; } });

        onEventThread(new Runnable() { public void run() { log.setActiveOnly(true); } });
        List active = new ArrayList();
        for (int i = 0; i < log.getEvents().getItems().size(); i++)
            active.add(((EventRecord) log.getEvents().getItems().get(i)).getName());
        assertEquals("[Radio path down, Diagnostics active, Configuration changed]", active.toString());

        File csv = File.createTempFile("events", ".csv");
        csv.deleteOnExit();
        log.exportTo(csv);
        List lines = new ArrayList();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(csv), "UTF-8"));
        for (String line; (line = in.readLine()) != null;)
            lines.add(line);
        in.close();
        assertEquals(4, lines.size());
        assertEquals("\"Location\",\"State\",\"Severity\",\"Name\",\"Description\",\"Time\"", lines.get(0));
        assertEquals("\"slot1\",\"Raising and Active\",\"Critical\",\"Radio path down\",\"Rx signal lost\",\"01-Mar-2024 10:10:00\"",
            lines.get(1));

        // Clearing the history stamps the terminal with the latest event's time: every event hides.
        final ClearHistoryPanel clear = new ClearHistoryPanel();
        show(clear, null);
        await("the clear screen", new Condition() { public boolean holds() throws Exception { return find(clear, "Clear").isEnabled(); } });
        onEventThread(new Runnable() { public void run() { find(clear, "Clear").doClick(); } });
        assertFalse("".equals(terminal.getValue("terminal", Attributes.HISTORY_CLEAR_TIME.id, "0")));
        await("the events to hide", new Condition() { public boolean holds() { return log.getEvents().getItems().isEmpty(); } });
    }

    @Test(timeout = 90000)
    public void anAlarmActionChangeIsSentAndReadBack() throws Exception
    {
        final AlarmActionsPanel actions = new AlarmActionsPanel();
        show(actions, null);
        await("the relay outputs and alarms", new Condition() { public boolean holds() throws Exception {
            return actions.getOutputs().getModel().getSize() == 2 && checked(actions).equals("[Link 1 alarm]"); } });

        // Relay 1 is driven by the link alarm; the tributary alarm is added to it.
        onEventThread(new Runnable() { public void run() { toggle(actions, "Tributary alarm").setSelected(true); } });
        assertTrue(model.isDirty());
        final List ends = new ArrayList();
        model.render(new StateListener() {
            public void stateChanged(StatusEvent2 event) { if (event.type >= 2) synchronized (ends) { ends.add(new Integer(event.type)); } } });
        await("the sending", new Condition() { public boolean holds() { synchronized (ends) { return !ends.isEmpty(); } } });
        assertEquals(new Integer(2), ends.get(0));
        assertEquals("02 03", terminal.getValue("terminal", Attributes.ALARM_ACTION_ALARMS.id, "1"));
        await("the actions read back", new Condition() { public boolean holds() throws Exception {
            return !model.isDirty() && checked(actions).equals("[Link 1 alarm, Tributary alarm]"); } });
    }

    /** The alarms checked for the chosen relay output, in tree order. */
    private static String checked(final AlarmActionsPanel panel) throws Exception
    {
        final List names = new ArrayList();
        onEventThread(new Runnable()
        {
            public void run()
            {
                JTree tree = panel.getTree();
                for (int row = 0; row < tree.getRowCount(); row++)
                {
                    Object node = tree.getPathForRow(row).getLastPathComponent();
                    if (node instanceof SelectionToggle && ((SelectionToggle) node).selected)
                        names.add(((SelectionToggle) node).getLabel());
                }
            }
        });
        return names.toString();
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

    private static AbstractButton find(Container container, String text)
    {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText()))
                return (AbstractButton) children[i];
            if (children[i] instanceof Container)
            {
                AbstractButton b = find((Container) children[i], text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
