package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * Protection against the stand-in terminal: its pair (prot0, the tributary cards in slots 2 and
 * 5) read with its online side, a pair created with CreateProtectionDialog and sent, and a manual
 * switch the terminal refuses and then takes.
 */
public class ProtectionTest
{
    private StubTerminal terminal;
    private ComponentModel model;

    /** The terminal gets its own handler, every card node the handler for plain nodes. */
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

    /** The lines of the terminal's refusal, or of nothing. */
    private static final class Refusals implements DataChangeListener
    {
        final List lines = new ArrayList();

        public synchronized void onChange(StatusEvent event)
        {
            if (event.index != 0 && event.values != null)
                lines.addAll(Arrays.asList(event.values));
        }
    }

    private void start() throws Exception
    {
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        PowerSource.getInstance().connect(null);
        Script script = new Script();
        script.setListener(new ProcessContext() {});
        model = new ComponentModel(ProtectionContext.TERMINAL, script,
                new NamedValue2("terminal", new ReconnectManager(PowerSource.getInstance())));
        model.onStart();
    }

    @Before
    public void startTerminal() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
    }

    @After
    public void logOff()
    {
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, false);
        PowerSource.getInstance().shutdown();

        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    private Object terminalScoped(Keys key)
    {
        return model.rootContext.lookup(key, NetworkRole.TERMINAL, true);
    }

    /** The protected pair node of the terminal, once the terminal's pairs were read. */
    private Partner pairNode() throws Exception
    {
        final ChildSource pairs = (ChildSource) terminalScoped(Keys.SECONDARY_GROUP);
        await("the pair node", new Condition() {
            public boolean holds() { return pairs.getNodes().length == 1 && ((Partner) pairs.getNodes()[0]).hasSecondary(); } });

        return (Partner) pairs.getNodes()[0];
    }

    private ProtectionSide controls(Partner pair) throws Exception
    {
        ProtectionPairManager pairs = (ProtectionPairManager) terminalScoped(Keys.PROTECTION_PAIRS);
        final ProtectionSide side = new ProtectionSide(new NamedValue2("prot0", new ReconnectManager(PowerSource.getInstance())),
                pairs, pair, model.getTreeModel(), model, 300);
        side.attach();
        await("the online side", new Condition() { public boolean holds() { return side.getTransmitSide() == ProtectionMode.PRIMARY; } });
        return side;
    }

    private static Component named(Container parent, String name)
    {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName()))
                return children[i];
            if (children[i] instanceof Container) {
                Component found = named((Container) children[i], name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test(timeout = 90000)
    public void thePairIsReadWithItsOnlineSide() throws Exception
    {
        start();
        final ProtectionPairManager pairs = (ProtectionPairManager) terminalScoped(Keys.PROTECTION_PAIRS);
        await("the pairs", new Condition() { public boolean holds() { return pairs.pairingCount() == 1; } });
        ProtectionPair pair = pairs.getPairing(0);
        assertEquals(ProtectionContext.PROT_0, pair.getContext());
        assertEquals(ProtectionContext.slot(2), pair.getPrimaryContext());
        assertEquals(ProtectionContext.slot(5), pair.getSecondaryContext());
        assertEquals(ProtectionType.TRIBUTARY_Y_CABLE, pair.getLevel());
        assertEquals("Protected Tributary", pairs.getValue(ProtectionContext.PROT_0));

        Partner node = pairNode();
        assertEquals(2, node.getPrimary().getPosition().slot);
        assertEquals(5, node.getSecondary().getPosition().slot);
        final ProtectionSide side = controls(node);
        assertEquals(ProtectionMode.PRIMARY, side.getReceiveSide());

        assertTrue(terminal.setValue("prot0", 306, "0", "2"));
        await("the secondary online", new Condition() { public boolean holds() { return side.getTransmitSide() == ProtectionMode.SECONDARY; } });
    }

    @Test(timeout = 90000)
    public void aPairCreatedWithTheDialogIsSentAndReadBack() throws Exception
    {
        assertTrue(terminal.setValue("terminal", 220, "1", "-"));
        start();
        final ProtectionRegistry registry = (ProtectionRegistry) terminalScoped(Keys.PROTECTION_CONFIGURATION);
        final ProtectionPairManager pairs = registry.getPairs();
        await("the protectable cards", new Condition() {
            public boolean holds() { return registry.isLocked() && registry.getItems().length >= 4; } });
        assertEquals(0, pairs.pairingCount());
        ProtectionItem tributary = null;
        ProtectionItem[] items = registry.getItems();
        for (int i = 0; i < items.length; i++)
            if (items[i].getContext().equals(ProtectionContext.slot(2)))
                tributary = items[i];
        final ProtectionItem chosen = tributary;
        assertTrue(registry.canProtect(chosen));

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                CreateProtectionDialog dialog = registry.createDialog(chosen);
                AbstractButton ok = (AbstractButton) named(dialog.getContentPane(), "okButton");
                assertTrue(ok.isEnabled());
                ok.doClick();
            }
        });
        assertEquals(1, pairs.pairingCount());
        assertTrue(pairs.isEditable());

        final List ends = new ArrayList();
        model.render(new StateListener() {
            public void stateChanged(StatusEvent2 event) {
                synchronized (ends) {
                    if (event.type >= 2)
                        ends.add(event);
                }
            }
        });
        await("the sending", new Condition() { public boolean holds() { synchronized (ends) { return !ends.isEmpty(); } } });
        assertEquals(2, ((StatusEvent2) ends.get(0)).type);
        assertEquals("70 72 6f 74 30", terminal.getValue("terminal", 220, "1"));
        assertEquals("2", terminal.getValue("prot0", 206, "0"));
        assertEquals("5", terminal.getValue("prot0", 207, "0"));
        assertEquals("8", terminal.getValue("prot0", 1103, "0"));

        Partner node = pairNode();
        assertEquals(5, node.getSecondary().getPosition().slot);
        assertFalse(pairs.isEditable());
        assertEquals(ProtectionType.TRIBUTARY_Y_CABLE, pairs.getProtectionType(ProtectionContext.PROT_0));
    }

    @Test(timeout = 90000)
    public void aRefusedSwitchKeepsTheOnlineSideWithTheTerminalsError() throws Exception
    {
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        AppPreferences.setIntValue(60);
        start();
        final ProtectionSide side = controls(pairNode());
        assertTrue("the secondary card is taken out", terminal.setValue("idu", 299, "5", "2"));


        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Container lock = (Container) side.getPanel().getPrimaryComponent();
                ((AbstractButton) named(lock, "stateButton1")).doClick();
            }
        });
        assertTrue(side.isEditable());

        Refusals refused = new Refusals();
        side.update(null, refused);
        assertTrue(refused.lines.toString(), refused.lines.toString().contains("Wrong value"));
        assertEquals("0", terminal.getValue("prot0", 317, "0"));
        assertEquals("1", terminal.getValue("prot0", 306, "0"));
        assertEquals(ProtectionMode.PRIMARY, side.getTransmitSide());
        assertTrue(side.isEditable());

        assertTrue(terminal.setValue("idu", 299, "5", "1"));
        Refusals none = new Refusals();
        side.update(null, none);
        assertEquals(new ArrayList(), none.lines);
        assertEquals("2", terminal.getValue("prot0", 317, "0"));
        assertEquals("60", terminal.getValue("prot0", 316, "0"));
        await("the switch", new Condition() { public boolean holds() { return side.getTransmitSide() == ProtectionMode.SECONDARY; } });
        assertFalse(side.isEditable());
    }
}
