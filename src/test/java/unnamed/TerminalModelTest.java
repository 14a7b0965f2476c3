package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * The terminal model against the stand-in terminal: built from the inventory the terminal
 * reports, a change sent as a set, a refused set, and a refresh that reads what the terminal
 * changed.
 */
public class TerminalModelTest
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

    private static void await(String what, Condition condition) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 15000; !condition.holds(); Thread.sleep(50))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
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

    private Set cardTypes()
    {
        Selectable[] nodes = ComponentModel.getChildren(model).toArray();
        Set types = new HashSet();
        for (int i = 0; i < nodes.length; i++)
            types.add(nodes[i].getCardType());
        // The cards of a protected pair are the pair's halves.
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i] instanceof Partner && ((Partner) nodes[i]).hasPrimary())
                types.add(((Partner) nodes[i]).getPrimary().getCardType());
        return types;

    }

    /** A value of the terminal in the model's registry, read before the test goes on. */
    private ValueFilter watched(NamedItem2 object) throws InterruptedException
    {
        final ValueFilter value = model.getTreeModel().getCachedModel(PortKey.createFlaggedDefault(ProtectionContext.TERMINAL, object));
        value.itemAdded(new Callback() { public void run() {} });
        await(object.name + " read", new Condition() { public boolean holds() { return value.getValue() != null; } });
        return value;
    }

    @Test(timeout = 60000)
    public void theModelIsBuiltFromTheInventoryTheTerminalReports() throws Exception
    {
        await("the card nodes", new Condition() { public boolean holds() { return cardTypes().size() >= 4; } });
        Set types = cardTypes();
        assertTrue(types.toString(), types.contains(CardType.RADIO_ACCESS_CARD));
        assertTrue(types.toString(), types.contains(CardType.DATA_ACCESS_CARD));
        assertTrue(types.toString(), types.contains(CardType.ETHERNET_DATA_ACCESS_CARD));
        assertTrue(types.toString(), types.contains(CardType.AUXILIARY_CARD));
        Selectable[] nodes = ComponentModel.getChildren(model).toArray();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getCardType() == CardType.RADIO_ACCESS_CARD)
                assertEquals("the link module and its ODU", 2, nodes[i].getComponentIcons().length);
    }

    @Test(timeout = 60000)
    public void aChangeIsSentAsASetAndIsNoLongerDirty() throws Exception
    {
        ValueFilter siteName = watched(Attributes.SITE_NAME);
        assertFalse(model.isDirty());
        assertTrue(siteName.accepts("Hilltop"));
        assertTrue(model.isDirty());

        Sending sending = new Sending();
        model.render(sending);
        assertEquals(2, sending.awaitEnd().type);
        assertEquals("Hilltop", terminal.getValue("terminal", 101, "0"));
        assertFalse(model.isDirty());
        assertTrue(model.isValid());
    }

    @Test(timeout = 60000)
    public void aRefusedSetStaysDirtyWithTheTerminalsError() throws Exception
    {
        ValueFilter version = watched(Attributes.VERSION);
        assertTrue(version.accepts("9.9.9"));

        Sending sending = new Sending();
        model.render(sending);
        StatusEvent2 end = sending.awaitEnd();
        assertEquals(4, end.type);
        assertTrue(java.util.Arrays.asList(end.details).toString(),
                java.util.Arrays.asList(end.details).toString().contains("Not writable"));
        assertEquals("4.3.330", terminal.getValue("terminal", 103, "0"));
        assertTrue(model.isDirty());
        assertEquals("9.9.9", version.getValue());
    }

    @Test(timeout = 60000)
    public void refreshReadsAValueTheTerminalChanged() throws Exception
    {
        final ValueFilter siteName = watched(Attributes.SITE_NAME);
        assertEquals("Stub Site", siteName.getValue());
        assertTrue(terminal.setValue("terminal", 101, "0", "Valley"));

        model.refreshAll();
        await("the new site name", new Condition() { public boolean holds() { return "Valley".equals(siteName.getValue()); } });
        assertFalse(model.isDirty());
    }
}
