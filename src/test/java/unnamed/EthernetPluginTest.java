package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.TerminalFixture.*;

import java.math.BigDecimal;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

/**
 * Configuration > Plug-ins for the Ethernet card of the stand-in terminal: the terminal model
 * offers its Ethernet tributary node, whose tabs (Configuration, Priority Mapping, VLAN Tagging)
 * get the card's models filled from the terminal; a channel capacity and the bridge priority
 * changed are sent to it; the models stop once the screen lets them go.
 */
public class EthernetPluginTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void ethernetTabsShowTheCardAndSendTheChannelCapacity() throws Exception
    {
        final ComponentModel model = terminal.model();
        Selectable ethernet = module(model, CardType.ETHERNET_TRIBUTARY);
        ConfigPanelBase[] tabs = { new EthernetPortPanel(), new PriorityPanel(), new VlanTaggingPanel() };
        final ViewRegistry views = new ViewRegistry();
        for (ConfigPanelBase tab : tabs)
            views.merge(model.resolveAll(tab.getModelIdentifiers(), ethernet));
        model.bind("ConfEditPlugins", views, new StateListener[0]);
        onEventThread(() -> {
            tabs[0].onStatusEvent(model.resolveAll(tabs[0].getModelIdentifiers(), ethernet));
            tabs[0].onStart();
        });

        final ChannelCapacityModel2 channels = (ChannelCapacityModel2) views.findView(new ModelIdentifier(Keys.BRIDGE, NetworkRole.PRIMARY));
        final PortTablePanel ports = (PortTablePanel) views.findView(new ModelIdentifier(Keys.PORT, NetworkRole.PRIMARY));
        final PriorityPanel2 diffServ = (PriorityPanel2) views.findView(new ModelIdentifier(Keys.VLAN_PRIORITY_PANEL, NetworkRole.PRIMARY));
        final VlanConfigTable vlans = (VlanConfigTable) views.findView(new ModelIdentifier(Keys.CHANNEL_STATUS, NetworkRole.PRIMARY));
        await("the Ethernet models", () -> channels.isReady() && ports.getTableModel().getRowCount() == 4
            && diffServ.getTableModel().getRowCount() == 64 && vlans.getTableModel().getColumnCount() > 0);
        assertEquals(0, new BigDecimal(10).compareTo((BigDecimal) channels.getChannel1Model().getValue()));
        assertEquals("Uplink", ports.getTableModel().getValueAt(0, 3));
        assertEquals("4 ports and the channels C1, C2", 6, vlans.getTableModel().getRowCount());

        onEventThread(() -> channels.getChannel1Model().setValue(new BigDecimal(8)));
        await("the change", () -> model.isDirty());
        assertEquals("sent", 2, send(model).type);
        assertEquals("8", terminal.getValue("slot3", Attributes.channelCapacity.id, "1"));

        final NumberSpinner priority = find(find(tabs[0], JLabel.class, "Priority:").getParent(), NumberSpinner.class, null);
        await("the bridge priority", () -> new BigDecimal(32768).equals(fromEventThread(priority::getValue)));
        onEventThread(() -> priority.setValue(priority.getNextValue()));
        assertEquals("sent", 2, send(model).type);
        assertEquals("36864", terminal.getValue("slot3", Attributes.ethernetBridgePriority.id, "0"));

        // The priority table, started while bound to the screen, stops once it is unbound.
        model.unbind("ConfEditPlugins");
        assertFalse(diffServ.isActive());
    }
}
