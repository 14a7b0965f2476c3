package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/**
 * The Ethernet card's MAC address table read from the stand-in terminal into the rows of the MAC
 * table screen (each 13-byte entry of the terminal's rows one row: VLAN id, address, member ports,
 * learning mode), and filtered by VLAN id and by address.
 */
public class MacAddressTableTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void entriesAreReadIntoRowsAndFiltered() throws Exception
    {
        TableRegistry registry = terminal.registry(null);
        final IndexedStore rows = registry.getTable(SelectionSpec.ofIndex(ProtectionContext.slot(3), Attributes.SNAPSHOT_TABLE, 500));
        rows.itemAdded(() -> { });
        TerminalFixture.await("the MAC table", () -> rows.isEnabled());

        MacAddressTable table = new MacAddressTable();
        table.setSource(rows);
        // The snapshot is ready: the table takes the rows (what Load New Snapshot ends with).
        table.setEnabled(false);
        VlanFilterTableModel model = table.tableModel;
        assertEquals(5, table.getTotalCount());
        assertEquals(5, model.getRowCount());
        assertEquals("10", model.getValueAt(2, 0));
        assertEquals("00-0A-95-9D-68-16", model.getValueAt(2, 1));
        assertEquals("Channel 1", model.getValueAt(2, 2));
        assertEquals(OperatingMode.STATIC, model.getValueAt(3, 3));
        assertEquals("Port 4", model.getValueAt(4, 2));

        table.addRows(FilterType.VLAN, new Object[] { new Integer(1) }, true);
        assertEquals(3, table.getRowCount());
        assertTrue(table.isFiltered());
        table.addRows(FilterType.MAC, new HexValue[] { new HexValue("00:1b:2c") }, true);
        assertEquals(2, table.getRowCount());
        table.addRows(FilterType.NONE, null, false);
        assertEquals(5, table.getRowCount());
    }
}
