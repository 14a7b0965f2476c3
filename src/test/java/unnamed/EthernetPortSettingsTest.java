package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/**
 * The RWPR settings of the Ethernet card's ports (EthernetPorts with its binder Nk) read from the
 * stand-in terminal, one changed and sent back: the terminal holds the new value, and a port the
 * terminal reports disabled cannot take part.
 */
public class EthernetPortSettingsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private static final NodeSource SLOT3 = node(ProtectionContext.slot(3));

    @Test(timeout = 90000)
    public void portSettingsAreReadChangedAndSent() throws Exception
    {
        NamedValue2 card = new NamedValue2("Ethernet", new ReconnectManager(PowerSource.getInstance()));
        PortDataSource states = new PortDataSource(card);
        states.attach((BaseInterface) new BindingGroup("Port DataSource", BUS, SLOT3, states.dataModel));
        VlanPortModel modes = new VlanPortModel(card);
        modes.attach((BaseInterface) new ModeOperation("Mode", BUS, SLOT3, modes));
        final EthernetPorts ports = new EthernetPorts(card, states, modes);
        final Nk rwpr = new Nk("RWPR", BUS, SLOT3, ports);
        ports.attach((BaseInterface) rwpr);

        await("the ports' settings", () -> rwpr.isValid() && ports.isValid());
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
