package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * The RWPR settings of the Ethernet card's ports (EthernetPorts with its binder Nk) read from the
 * stand-in terminal, one changed and sent back: the terminal holds the new value, and a port the
 * terminal reports disabled cannot take part.
 */
public class EthernetPortSettingsTest
{
    private StubTerminal terminal;

    @After
    public void stop()
    {
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    static void await(String what, java.util.concurrent.Callable condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; !((Boolean) condition.call()).booleanValue(); Thread.sleep(50))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    static final Bus BUS = new Bus()
    {
        public String getName()
        {
            return "STUB-TERMINAL";
        }

        public Direction getAddress()
        {
            return new Direction("127.0.0.1");
        }
    };

    static final NodeSource SLOT3 = new NodeSource()
    {
        public Context3 getNodeProvider()
        {
            return ProtectionContext.slot(3);
        }
    };

    static StubTerminal startTerminal() throws Exception
    {
        StubTerminal terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        return terminal;
    }

    @Test(timeout = 60000)
    public void portSettingsAreReadChangedAndSent() throws Exception
    {
        terminal = startTerminal();
        NamedValue2 card = new NamedValue2("Ethernet", new ReconnectManager(PowerSource.getInstance()));
        PortDataSource states = new PortDataSource(card);
        states.attach((BaseInterface) new BindingGroup("Port DataSource", BUS, SLOT3, states.dataModel));
        VlanPortModel modes = new VlanPortModel(card);
        modes.attach((BaseInterface) new ModeOperation("Mode", BUS, SLOT3, modes));
        final EthernetPorts ports = new EthernetPorts(card, states, modes);
        final Nk rwpr = new Nk("RWPR", BUS, SLOT3, ports);
        ports.attach((BaseInterface) rwpr);

        await("the ports' settings", () -> Boolean.valueOf(rwpr.isValid() && ports.isValid()));
        assertEquals(20, ports.getValue(1));
        assertEquals(64, ports.getIndex(2));
        assertTrue(ports.isSet(1));
        // Port 3 is disabled on the terminal, so its RWPR is off whatever the terminal holds.
        assertFalse(ports.isSet(2));
        assertEquals(BridgeMode.TRANSPARENT, modes.getValue());

        ports.setValue(1, 25);
        assertTrue(ports.isEditable());
        final List refused = new ArrayList();
        ports.update(null, new DataChangeListener()
        {
            public void onChange(StatusEvent event)
            {
                refused.add(event);
            }
        });
        assertTrue(refused.isEmpty());
        assertEquals("25", terminal.getValue("slot3", 805, "2"));
        assertFalse(ports.isEditable());
    }
}
