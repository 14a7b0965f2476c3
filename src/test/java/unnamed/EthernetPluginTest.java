package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;

/**
 * Configuration > Plug-ins for the Ethernet card in the program against the stand-in terminal:
 * on the first visit the Configuration tab offers the five modes and shows the port diagram once
 * the card's models are read, the card in Mixed mode; Priority Mapping and VLAN Tagging show the
 * card's priorities and its ports and channels; a channel capacity and the bridge priority
 * changed are sent to it; a Refresh drops a mode chosen and not sent and shows a VLAN id read
 * again.
 */
public class EthernetPluginTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theFirstVisitShowsTheModesAndPortsAndChangesAreSent() throws Exception
    {
        // The card in Mixed mode, as a Send of Mixed leaves it, with channel 1's RSTP on.
        terminal.setValue("slot3", 302, "1", "33");
        terminal.setValue("slot3", 301, "2", "2");
        terminal.setValue("slot3", 302, "2", "78");
        final Container screen = startProgram().getContentPane();
        show("ConfEditPlugins", "DAC Ethernet 3");
        await("the five modes and the port diagram", () -> fromEventThread(() -> showing(screen, "P1")
            && named(screen, "bridged mixedModeRadio").isShowing() && named(screen, "bridged vlanModeRadio").isShowing()));
        final JTabbedPane tabs = fromEventThread(() -> find(screen, JTabbedPane.class, null));
        await("the 64 priorities", () -> rowsOn(tabs, "Priority Mapping") == 64);
        await("the 4 ports and the channels C1, C2", () -> rowsOn(tabs, "VLAN Tagging") == 6);
        onEventThread(() -> tabs.setSelectedIndex(0));

        final NumberSpinner channel1 = (NumberSpinner) named(screen, "channel1CapacitySpinner");
        assertEquals(0, new BigDecimal(10).compareTo((BigDecimal) fromEventThread(channel1::getValue)));
        onEventThread(() -> channel1.setValue(new BigDecimal(8)));
        choose("FileCommitAll");
        await("the capacity sent", () -> "8".equals(terminal.getValue("slot3", Attributes.channelCapacity.id, "1")));

        final NumberSpinner priority = fromEventThread(() -> find(find(screen, JLabel.class, "Priority:").getParent(), NumberSpinner.class, null));
        await("the bridge priority", () -> new BigDecimal(32768).equals(fromEventThread(priority::getValue)));
        onEventThread(() -> priority.setValue(priority.getNextValue()));
        choose("FileCommitAll");
        await("the priority sent", () -> "36864".equals(terminal.getValue("slot3", Attributes.ethernetBridgePriority.id, "0")));

        // A Refresh drops a mode chosen and not sent, radio and all, and the VLAN Tagging table
        // shows a VLAN id read again (its model tells of it, or it gets a new model).
        onEventThread(() -> ((JRadioButton) named(screen, "transparentModeRadio")).doClick());
        rowsOn(tabs, "VLAN Tagging");
        final JTable vlan = fromEventThread(() -> find((Container) tabs.getSelectedComponent(), JTable.class, null));
        final boolean[] shown = new boolean[1];
        final TableModelListener tell = e -> shown[0] |= Integer.valueOf(120).equals(vlan.getModel().getValueAt(1, 3));
        onEventThread(() -> vlan.getModel().addTableModelListener(tell));
        onEventThread(() -> vlan.addPropertyChangeListener("model", e -> {
            tell.tableChanged(null);
            ((TableModel) e.getNewValue()).addTableModelListener(tell);
        }));
        terminal.setValue("slot3", 817, "2", "120");
        choose("FileRefreshAll");
        await("the mode read again", () -> fromEventThread(() -> ((JRadioButton) named(screen, "mixedModeRadio")).isSelected()));
        await("the VLAN id read again", () -> shown[0]);
    }

    /**
     * Every port has a row, an unavailable one too, so a port's Speed - Duplex choices are those
     * of its own type: an electrical port after an unavailable one offers Auto up to 100 Mbps,
     * not the single choice of the optical port after it.
     */
    @Test(timeout = 120000)
    public void aPortAfterAnUnavailableOneOffersItsOwnSpeeds() throws Exception
    {
        // Port 2 unavailable (type 7).
        terminal.setValue("slot3", Attributes.ETH_PORT_TYPE.id, "2", "7");
        final Container screen = startProgram().getContentPane();
        show("ConfEditPlugins", "DAC Ethernet 3");
        final JTable[] table = new JTable[1];
        await("the ports, port 2 unavailable", () -> fromEventThread(() -> {
            for (Component c : allOf(screen))
                if (c instanceof JTable && ((JTable) c).getRowCount() == 4 && "Speed - Duplex".equals(((JTable) c).getColumnName(4))
                    && EthernetPortType.UNAVAILABLE.equals(((JTable) c).getValueAt(1, 1)))
                    table[0] = (JTable) c;
            return table[0] != null;
        }));
        final JTable ports = table[0];
        final JComboBox speeds = fromEventThread(() -> (JComboBox) ports.getCellEditor(2, 4)
            .getTableCellEditorComponent(ports, ports.getValueAt(2, 4), true, 2, 4));
        assertEquals(5, (int) fromEventThread(speeds::getItemCount));
    }

    /** The rows of the table shown on the tab of the screen's tabs, the tab chosen. */
    private static int rowsOn(final JTabbedPane tabs, final String tab) throws Exception
    {
        return fromEventThread(() -> {
            tabs.setSelectedIndex(tabs.indexOfTab(tab));
            return allOf((Container) tabs.getSelectedComponent()).stream().filter(c -> c instanceof JTable && c.isShowing())
                .mapToInt(c -> ((JTable) c).getRowCount()).findFirst().orElse(0);
        });
    }
}
