package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stub.terminal.StubTerminal;
import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * The AUX port settings of the auxiliary card (slot 4), as Configuration › Plug-ins › Auxiliary
 * takes them from the auxiliary node's PRIMARY role, are read from the terminal, changed in the
 * screen's table and sent: the terminal holds the new name and rate.
 */
public class AuxiliarySettingsTest
{
    private StubTerminal terminal;

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private static void await(String what, Condition condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(100))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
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
    public void thePortSettingsAreReadChangedAndSent() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        PowerSource.getInstance().connect(null);
        ReconnectManager supervisor = new ReconnectManager(PowerSource.getInstance());
        final ComponentModel model = RadioWmtBuilderInternal.buildTerminalModel(supervisor);

        final Selectable[] auxiliary = new Selectable[1];
        await("the auxiliary node", new Condition() {
            public boolean holds()
            {
                Selectable[] nodes = ComponentModel.getChildren(model).toArray();
                for (int i = 0; i < nodes.length; i++)
                    if (nodes[i].getCardType() == CardType.AUXILIARY)
                        auxiliary[0] = nodes[i];
                return auxiliary[0] != null;
            }
        });
        final AuxiliaryPanel panel = new AuxiliaryPanel();
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), auxiliary[0]);
        final PortConfigModel ports = (PortConfigModel) views.findView(panel.getModelIdentifiers()[0]);
        await("the ports", new Condition() { public boolean holds() { return ports.isValid() && ports.getPortCount() == 4 && "Spare".equals(ports.getPortName(3)); } });
        assertEquals(SyncMode.ASYNC, ports.getPortType(0));
        assertEquals(9600, ports.getPortRate(0));
        assertEquals(SyncMode.SYNC, ports.getPortType(2));
        assertEquals(rz.external, ports.getPortMode(2));
        assertEquals(NP.RS422, ports.getPortFilter(2));

        final JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                panel.onStatusEvent(views);
                panel.onStart();
                table[0] = panel.getTable();
                table[0].getModel().setValueAt("Modem", 3, AuxiliaryPanel.NAME);
                table[0].getModel().setValueAt(new Integer(19200), 0, AuxiliaryPanel.RATE);
            }
        });
        assertEquals(4, table[0].getRowCount());
        assertTrue(model.isDirty());

        final StatusEvent2[] outcome = new StatusEvent2[1];
        model.render(new StateListener() {
            public void stateChanged(StatusEvent2 evt)
            {
                if (evt.type >= 2)
                    outcome[0] = evt;
            }
        });
        await("the sending", new Condition() { public boolean holds() { return outcome[0] != null; } });
        assertEquals("sent", 2, outcome[0].type);
        assertEquals("Modem", terminal.getValue("slot4", Attributes.AUX_PORT_NAME.id, "4"));
        assertEquals("19200", terminal.getValue("slot4", Attributes.AUX_PORT_RATE.id, "1"));
    }
}
