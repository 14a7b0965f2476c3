package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * The Information, Networking and Date / Time screens against the stand-in terminal: shown as
 * the main window shows them, edited through their own fields and sent with the terminal model.
 */
public class SiteNetworkTimeTest
{
    private StubTerminal terminal;
    private ComponentModel model;
    private AppContext frame;
    private PanelBinding binding;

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

    /** Collects the events of a sending. */
    private static final class Sending implements StateListener
    {
        final List events = new ArrayList();

        public synchronized void stateChanged(StatusEvent2 evt)
        {
            events.add(evt);
            notifyAll();
        }

        synchronized StatusEvent2 awaitEnd() throws InterruptedException
        {
            while (true)
            {
                for (int i = 0; i < events.size(); i++)
                    if (((StatusEvent2) events.get(i)).type >= 2)
                        return (StatusEvent2) events.get(i);
                wait(10000);
            }
        }
    }

    private interface Condition
    {
        boolean holds();
    }

    /** Waits until the condition holds on the event thread. */
    private static void await(String what, final Condition condition) throws Exception
    {
        final boolean[] held = new boolean[1];
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(50))
        {
            onEventThread(new Runnable() { public void run() { held[0] = condition.holds(); } });
            if (held[0])
                return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
        }
    }

    private static void onEventThread(Runnable job) throws Exception
    {
        SwingUtilities.invokeAndWait(job);
    }

    /** The component of the given name inside the container, or null. */
    private static Component named(Container container, String name)
    {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (name.equals(children[i].getName()))
                return children[i];
            if (children[i] instanceof Container && named((Container) children[i], name) != null)
                return named((Container) children[i], name);
        }
        return null;
    }

    /** Sends the changes of the model; returns how the sending ended (2 done, 4 refused). */
    private StatusEvent2 send() throws Exception
    {
        Sending sending = new Sending();
        model.render(sending);
        return sending.awaitEnd();
    }

    /** Shows the screen in the main window, as its menu item does. */
    private void show(String id, Descriptor2 descriptor, Component component, EventSink sink, Policy policy) throws Exception
    {
        binding = new ComponentBase(id, descriptor, component, new NullResultProvider(), model, new EventSink[] { sink }, policy);
        onEventThread(new Runnable() {
            public void run()
            {
                frame.setVisible(true);
                binding.bind(frame, new ScreenIdentifier(binding.getName2()));
            }
        });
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
        frame = AppContext.getInstance();
    }

    @After
    public void logOff() throws Exception
    {
        onEventThread(new Runnable() {
            public void run()
            {
                if (binding != null)
                    binding.unbind(frame);
                frame.dispose();
            }
        });
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    @Test(timeout = 90000)
    public void aStaticRouteAddedIsSentAndAnInvalidOneIsRefused() throws Exception
    {
        final StaticRoutingPanel panel = new StaticRoutingPanel(model.getNetworkModel());
        show("ConfEditStaticRouting", Descriptor2.STATIC_ROUTING, panel, panel, Policy.STATIC_ROUTING);
        await("the terminal's two routes", new Condition() {
            public boolean holds() { return panel.isActive() && panel.getTable().getRowCount() == 2; }
        });

        addRoute(panel, "10.30.0.0", "255.255.0.0", "127.0.0.10");
        assertEquals(2, send().type);
        assertEquals("16", terminal.getValue("terminal", 271, "ip:10.30.0.0/ip:255.255.0.0/0/ip:127.0.0.10"));
        await("the route read back", new Condition() {
            public boolean holds() { return panel.getTable().getRowCount() == 3 && !model.isDirty(); }
        });

        // 10.40.1.0 has bits outside its mask: the table marks it, the terminal refuses it.
        addRoute(panel, "10.40.1.0", "255.255.0.0", "127.0.0.10");
        onEventThread(new Runnable() {
            public void run() { assertEquals(Boolean.FALSE, panel.getTable().getValueAt(3, 4)); }
        });
        StatusEvent2 refused = send();
        assertEquals(4, refused.type);
        assertNull(terminal.getValue("terminal", 271, "ip:10.40.1.0/ip:255.255.0.0/0/ip:127.0.0.10"));
        assertTrue(model.isDirty());
    }

    /** Adds a row with the Add button and types its destination, mask and next hop into the table. */
    private static void addRoute(final StaticRoutingPanel panel, final String destination, final String mask,
            final String nextHop) throws Exception
    {
        onEventThread(new Runnable() {
            public void run()
            {
                ((javax.swing.JButton) named(panel, "add")).doClick();
                int row = panel.getTable().getRowCount() - 1;
                panel.getTable().setValueAt(new Direction(destination), row, 0);
                panel.getTable().setValueAt(new Direction(mask), row, 1);
                panel.getTable().setValueAt(new Direction(nextHop), row, 3);
            }
        });
    }

    @Test(timeout = 90000)
    public void theSiteNameChangedIsSentAndReadBack() throws Exception
    {
        final InformationPanel panel = new InformationPanel();
        show("ConfEditInformation", Descriptor2.INFORMATION, panel, panel, Policy.INFORMATION);
        final JTextComponent siteName = (JTextComponent) named(panel, "SiteNameText");
        await("the site name", new Condition() {
            public boolean holds() { return panel.isActive() && "Stub Site".equals(siteName.getText()); }
        });

        onEventThread(new Runnable() {
            public void run()
            {
                try
                {
                    siteName.getDocument().remove(0, siteName.getDocument().getLength());
                    siteName.getDocument().insertString(0, "Hilltop", null);
                }
                catch (javax.swing.text.BadLocationException e)
                {
                    throw new AssertionError(e);
                }
                ((BoundedTextField) siteName).commitEdit();
            }
        });
        assertTrue(model.isDirty());
        assertEquals(2, send().type);
        assertEquals("Hilltop", terminal.getValue("terminal", 101, "0"));

        // The terminal's site renamed there is read back on a refresh (a refresh while the read
        // that follows the sending still runs reads nothing more).
        assertTrue(terminal.setValue("terminal", 101, "0", "Valley"));
        final boolean[] shown = new boolean[1];
        for (long end = System.currentTimeMillis() + 20000; !shown[0]; Thread.sleep(200))
        {
            assertTrue("timed out waiting for the site name read back", System.currentTimeMillis() < end);
            model.dispose();
            onEventThread(new Runnable() {
                public void run() { shown[0] = "Valley".equals(siteName.getText()) && !model.isDirty(); }
            });
        }
    }

    @Test(timeout = 90000)
    public void theTimeZoneAndAnSntpServerAreSet() throws Exception
    {
        final TabbedContentPanel panel = new TabbedContentPanel(new DisplayableFactory() {
            public Displayable create(TableRegistry registry, ModuleNode node, Selectable selectable)
            {
                return new TimeSettingsPanel(registry);
            }
        }, false);
        show("ConfEditTime", Descriptor2.TIME, panel, panel, Policy.TIME);
        final TimezoneCombo zones = (TimezoneCombo) named(panel, "timezone");
        final javax.swing.JTable servers = (javax.swing.JTable) named(panel, "servers");
        await("the zone and the servers", new Condition() {
            public boolean holds()
            {
                return zones != null && "(GMT)".equals(TimezoneCombo.describe(zones.getSelectedZone()))
                    && servers.getRowCount() == 2;
            }
        });

        onEventThread(new Runnable() {
            public void run()
            {
                zones.setSelectedItem(FrameUtils.zoneOf(5 * 3600000 + 30 * 60000));
                servers.setValueAt(new Direction("127.0.0.124"), 1, 0);
            }
        });
        assertEquals(2, send().type);
        assertEquals("2b 05 1e", terminal.getValue("terminal", 404, "0"));
        assertEquals("7f 00 00 7c", terminal.getValue("terminal", 377, "2"));
    }
}
