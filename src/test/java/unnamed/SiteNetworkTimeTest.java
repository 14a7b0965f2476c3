package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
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
    private void show(String id, ScreenTitles descriptor, Component component, EventSink sink, Policy policy) throws Exception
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

    /** Types the text at the caret as the keyboard does: each key pressed and typed in one turn of the event thread. */
    private static void type(final JTextComponent field, String text) throws Exception
    {
        for (final char c : text.toCharArray())
            onEventThread(() -> {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            });
    }

    @Test(timeout = 90000)
    public void theAddressesTypedStayWhereTypedAndRefreshShowsTheTerminals() throws Exception
    {
        // The DHCP range typed as keys type it: the status beside it follows each edit.
        frame = startProgram();
        choose("ConfEditNetworking");
        final NetworkSettingsPanel settings = fromEventThread(() -> find(frame, NetworkSettingsPanel.class, null));
        final JTextComponent last = (JTextComponent) find(settings, JLabel.class, "Last:").getLabelFor();
        awaitShown("the DHCP range", () -> settings.isActive() && "127.0.0.50".equals(last.getText()));
        final String wrong = "First IP Address must be less than the last IP address";
        onEventThread(() -> {
            find(settings, JCheckBox.class, "Enable DHCP Server").doClick();
            last.select(8, 10);
        });
        type(last, "5");
        assertNotNull(fromEventThread(() -> find(settings, JLabel.class, wrong)));
        onEventThread(() -> last.select(6, 7));
        type(last, "12");
        assertEquals("127.0.12.5", last.getText());
        assertNull(fromEventThread(() -> find(settings, JLabel.class, wrong)));

        // An address field left invalid shows the terminal's value again after Refresh.
        final JTextComponent mask = (JTextComponent) named(settings, "Ethernet port mask");
        onEventThread(() -> mask.selectAll());
        type(mask, "300.1.2.3");
        choose("FileRefreshAll");
        awaitShown("the mask read again", () -> "255.0.0.0".equals(mask.getText()) && "127.0.0.50".equals(last.getText()));
    }

    @Test(timeout = 90000)
    public void aStaticRouteAddedIsSent() throws Exception
    {
        final StaticRoutingPanel panel = new StaticRoutingPanel(model.getNetworkModel());
        show("ConfEditStaticRouting", ScreenTitles.STATIC_ROUTING, panel, panel, Policy.STATIC_ROUTING);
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
    public void theContactAndSiteNameTypedAreSentAndReadBack() throws Exception
    {
        frame = startProgram();
        choose("ConfEditInformation");
        final JTextComponent contact = fromEventThread(() -> (JTextComponent) named(frame, "ContactText"));
        final JTextComponent siteName = fromEventThread(() -> (JTextComponent) named(frame, "SiteNameText"));
        awaitShown("the fields read", () -> contact.isEnabled() && "Stub Site".equals(siteName.getText()));
        onEventThread(() -> contact.setCaretPosition(contact.getDocument().getLength()));
        type(contact, ", Depot 7 radio hut");
        onEventThread(() -> siteName.selectAll());
        type(siteName, "Hilltop");
        choose("FileCommitAll");
        await("the contact and the site sent", () -> "Hilltop".equals(terminal.getValue("terminal", 101, "0"))
            && "Site office 0100, Depot 7 radio hut".equals(terminal.getValue("terminal", 901, "0")));

        // The terminal's site renamed there is read back on a refresh.
        assertTrue(terminal.setValue("terminal", 101, "0", "Valley"));
        await("the site name read back", () -> {
            choose("FileRefreshAll");
            Thread.sleep(150);
            return fromEventThread(() -> "Valley".equals(siteName.getText()));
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
        show("ConfEditTime", ScreenTitles.TIME, panel, panel, Policy.TIME);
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
