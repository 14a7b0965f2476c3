package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * A screen binding against the stand-in terminal: shown in the main window under its
 * "Menu / Title" labels, its screen gets its models resolved through the terminal model and shows
 * the terminal's name and modules; hidden again, the screen stops.
 */
public class ScreenBindingTest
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
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(50))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    private static void onEventThread(Runnable job) throws Exception
    {
        SwingUtilities.invokeAndWait(job);
    }

    private static boolean showsText(Container container, String text)
    {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof JLabel && text.equals(((JLabel) children[i]).getText()))
                return true;
            if (children[i] instanceof Container && showsText((Container) children[i], text))
                return true;
        }
        return false;
    }

    private static boolean contains(Container container, Component component)
    {
        for (Component c = component; c != null; c = c.getParent())
            if (c == container)
                return true;
        return false;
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

    @Test(timeout = 60000)
    public void aScreenIsShownWithItsLabelsAndTheTerminalsModules() throws Exception
    {
        final AppContext frame = AppContext.getInstance();
        final TerminalSummaryPanel panel = new TerminalSummaryPanel(model);
        final ComponentBase binding = new ComponentBase("DiagTerminalSummary", Descriptor2.TERMINAL_SUMMARY, panel,
                new NullResultProvider(), model, new EventSink[] {panel}, Policy.TERMINAL_SUMMARY);

        onEventThread(new Runnable() {
            public void run()
            {
                frame.setVisible(true);
                binding.bind(frame, new ScreenIdentifier("DiagTerminalSummary"));
            }
        });
        assertTrue(contains(frame.getContentPane(), panel));
        assertTrue(showsText(frame.getContentPane(), "Diagnostics / System Summary"));

        await("the terminal's name and modules on the screen", new Condition() {
            public boolean holds() throws Exception
            {
                final boolean[] shown = new boolean[1];
                onEventThread(new Runnable() {
                    public void run()
                    {
                        shown[0] = panel.isActive() && panel.getRowCount() >= 4
                                && "STUB-TERMINAL".equals(panel.getTerminalName());
                    }
                });
                return shown[0];
            }
        });

        onEventThread(new Runnable() {
            public void run()
            {
                binding.unbind(frame);
            }
        });
        assertFalse(contains(frame.getContentPane(), panel));
        assertFalse(panel.isActive());
        frame.dispose();
    }
}
