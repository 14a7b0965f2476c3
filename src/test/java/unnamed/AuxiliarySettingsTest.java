package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The AUX port settings of the auxiliary card (slot 4), as Configuration › Plug-ins › Auxiliary
 * takes them from the auxiliary node's PRIMARY role, are read from the terminal, changed in the
 * screen's table and sent: the terminal holds the new name and rate.
 */
public class AuxiliarySettingsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 60000)
    public void thePortSettingsAreReadChangedAndSent() throws Exception
    {
        final ComponentModel model = terminal.model();
        Selectable auxiliary = module(model, CardType.AUXILIARY);
        final AuxiliaryPanel panel = new AuxiliaryPanel();
        // Taken on the event thread, as a screen takes its models: the replies are handled there.
        final ViewRegistry views = fromEventThread(() -> model.resolveAll(panel.getModelIdentifiers(), auxiliary));
        final PortConfigModel ports = (PortConfigModel) views.findView(panel.getModelIdentifiers()[0]);
        await("the ports", () -> ports.isValid() && ports.getPortCount() == 4 && "Spare".equals(ports.getPortName(3)));
        assertEquals(SyncMode.ASYNC, ports.getPortType(0));
        assertEquals(9600, ports.getPortRate(0));
        assertEquals(SyncMode.SYNC, ports.getPortType(2));
        assertEquals(rz.external, ports.getPortMode(2));
        assertEquals(NP.RS422, ports.getPortFilter(2));

        JTable table = fromEventThread(() -> {
            panel.onStatusEvent(views);
            panel.onStart();
            JTable shown = panel.getTable();
            shown.getModel().setValueAt("Modem", 3, AuxiliaryPanel.NAME);
            shown.getModel().setValueAt(new Integer(19200), 0, AuxiliaryPanel.RATE);
            return shown;
        });
        assertEquals(4, table.getRowCount());
        assertTrue(model.isDirty());

        assertEquals("sent", 2, send(model).type);
        assertEquals("Modem", terminal.getValue("slot4", Attributes.AUX_PORT_NAME.id, "4"));
        assertEquals("19200", terminal.getValue("slot4", Attributes.AUX_PORT_RATE.id, "1"));
    }
}
