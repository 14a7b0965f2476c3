package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The Information, Networking and Date / Time screens against the stand-in terminal: shown as
 * the main window shows them, edited through their own fields and sent with the terminal model.
 */
public class SiteNetworkTimeTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;
    private AppContext frame;
    private PanelBinding binding;

    /** Waits until the condition holds on the event thread. */
    private static void awaitShown(String what, final Callable<Boolean> condition) throws Exception
    {
        await(what, () -> fromEventThread(condition).booleanValue());
    }

    /** Shows the screen in the main window, as its menu item does. */
    private void show(String id, Descriptor2 descriptor, Component component, EventSink sink, Policy policy) throws Exception
    {
        binding = new ComponentBase(id, descriptor, component, new NullResultProvider(), model, new EventSink[] { sink }, policy);
        onEventThread(() -> {
            frame.setVisible(true);
            binding.bind(frame, new ScreenIdentifier(binding.getName2()));
        });
    }

    @Before
    public void logOn() throws Exception
    {
        model = terminal.model();
        frame = AppContext.getInstance();
    }

    @After
    public void close() throws Exception
    {
        onEventThread(() -> {
            if (binding != null)
                binding.unbind(frame);
            frame.dispose();
        });
    }

    @Test(timeout = 90000)
    public void theDhcpRangeTypedIsCheckedAndAStaticRouteAddedIsSent() throws Exception
    {
        // The DHCP range typed as keys type it: the status beside it follows each edit.
        final NetworkSettingsPanel settings = new NetworkSettingsPanel();
        show("ConfEditNetworking", Descriptor2.NETWORKING, settings, settings, Policy.NETWORKING);
        final JTextComponent last = (JTextComponent) find(settings, JLabel.class, "Last:").getLabelFor();
        awaitShown("the DHCP range", () -> settings.isActive() && "127.0.0.50".equals(last.getText()));
        final String wrong = "First IP Address must be less than the last IP address";
        onEventThread(() -> {
            find(settings, JCheckBox.class, "Enable DHCP Server").doClick();
            last.select(8, 10);
            last.replaceSelection("5");
        });
        assertNotNull(fromEventThread(() -> find(settings, JLabel.class, wrong)));
        onEventThread(() -> {
            last.select(8, 9);
            last.replaceSelection("60");
        });
        assertNull(fromEventThread(() -> find(settings, JLabel.class, wrong)));
        onEventThread(() -> binding.unbind(frame));

        final StaticRoutingPanel panel = new StaticRoutingPanel(model.getNetworkModel());
        show("ConfEditStaticRouting", Descriptor2.STATIC_ROUTING, panel, panel, Policy.STATIC_ROUTING);
        awaitShown("the terminal's two routes", () -> panel.isActive() && routes(panel).getRowCount() == 2);
        // Shown again after another screen, it shows the routes it read.
        onEventThread(() -> {
            binding.unbind(frame);
            binding.bind(frame, new ScreenIdentifier(binding.getName2()));
        });
        awaitShown("the two routes shown again", () -> panel.isActive() && routes(panel).getRowCount() == 2);

        // The routes are read again after a sending: a change that ends that read is one made
        // after the sending ended. Until then an edit may still be overwritten by the read.
        RouteList routes = (RouteList) model.resolveAll(panel.getModelIdentifiers(), null).getViews()[0];
        final AtomicInteger changes = new AtomicInteger();
        routes.followEdits(e -> changes.incrementAndGet());
        final AtomicInteger changesWhenSent = new AtomicInteger(-1);
        final AtomicInteger end = new AtomicInteger();
        addRoute(panel, "10.30.0.0", "255.255.0.0", "127.0.0.10");
        // No read of the routes comes by itself (a read the terminal answered is not tried
        // again): the row added stays while the user edits, longer than a read's retry delay.
        Thread.sleep(6000);
        assertEquals(Integer.valueOf(3), fromEventThread(() -> routes(panel).getRowCount()));
        model.render(e -> {
            if (e.type >= 2 && changesWhenSent.compareAndSet(-1, changes.get()))
                end.set(e.type);
        });
        await("the sending and the read of the routes after it",
            () -> changesWhenSent.get() >= 0 && changes.get() > changesWhenSent.get());
        assertEquals(2, end.get());
        assertEquals("16", terminal.getValue("terminal", 271, "ip:10.30.0.0/ip:255.255.0.0/0/ip:127.0.0.10"));
        awaitShown("the route read back", () -> routes(panel).getRowCount() == 3 && !model.isDirty());

        // 10.40.1.0 has bits outside its mask: the table marks it, the terminal refuses it.
        addRoute(panel, "10.40.1.0", "255.255.0.0", "127.0.0.10");
        assertEquals(Boolean.FALSE, fromEventThread(() -> routes(panel).getValueAt(3, 4)));
        StatusEvent2 refused = send(model);
        assertEquals(4, refused.type);
        assertNull(terminal.getValue("terminal", 271, "ip:10.40.1.0/ip:255.255.0.0/0/ip:127.0.0.10"));
        assertTrue(model.isDirty());
    }

    /** The route table as the screen shows it. */
    private static JTable routes(StaticRoutingPanel panel)
    {
        return (JTable) named(panel, "routes");
    }

    /** Adds a row with the Add button and types its destination, mask and next hop into the table. */
    private static void addRoute(final StaticRoutingPanel panel, final String destination, final String mask,
            final String nextHop) throws Exception
    {
        onEventThread(new Runnable() {
            public void run()
            {
                ((javax.swing.JButton) named(panel, "add")).doClick();
                int row = routes(panel).getRowCount() - 1;
                routes(panel).setValueAt(new Direction(destination), row, 0);
                routes(panel).setValueAt(new Direction(mask), row, 1);
                routes(panel).setValueAt(new Direction(nextHop), row, 3);
            }
        });
    }

    @Test(timeout = 90000)
    public void theSiteNameChangedIsSentAndReadBack() throws Exception
    {
        final InformationPanel panel = new InformationPanel();
        show("ConfEditInformation", Descriptor2.INFORMATION, panel, panel, Policy.INFORMATION);
        final JTextComponent siteName = (JTextComponent) named(panel, "SiteNameText");
        awaitShown("the site name", () -> panel.isActive() && "Stub Site".equals(siteName.getText()));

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
        assertEquals(2, send(model).type);
        assertEquals("Hilltop", terminal.getValue("terminal", 101, "0"));

        // The terminal's site renamed there is read back on a refresh (a refresh while the read
        // that follows the sending still runs reads nothing more).
        assertTrue(terminal.setValue("terminal", 101, "0", "Valley"));
        await("the site name read back", () -> {
            model.dispose();
            Thread.sleep(150);
            return fromEventThread(() -> "Valley".equals(siteName.getText()) && !model.isDirty());
        });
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
        awaitShown("the zone and the servers", () -> zones != null
            && "(GMT)".equals(TimezoneCombo.describe(zones.getSelectedZone())) && servers.getRowCount() == 2);

        onEventThread(new Runnable() {
            public void run()
            {
                zones.setSelectedItem(FrameUtils.zoneOf(5 * 3600000 + 30 * 60000));
                servers.setValueAt(new Direction("127.0.0.124"), 1, 0);
            }
        });
        assertEquals(2, send(model).type);
        assertEquals("2b 05 1e", terminal.getValue("terminal", 404, "0"));
        assertEquals("7f 00 00 7c", terminal.getValue("terminal", 377, "2"));
    }
}
