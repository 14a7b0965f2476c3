package unnamed;

/**
 * An internal class that manages the gritty details of translating table
 * (row,col) indices into references and/or values.
 */
public final class CellProvider implements CellGrid {
    
    private final ChannelStatsPanel owner;
    
    CellProvider(ChannelStatsPanel panel) {
        this.owner = panel;
    }
    
    // Gets the value displayed in a table cell. The value needn't be a string,
    // it can be any kind of object (getValueAt usually formats ints and what
    // not into strings, but not here).
    public final Object getCell(int row, int col) {
        
        // An unknown column yields null when assertions are off.
        Object retval = null;
        Object columnId = this.owner.getColumnNames().get(new Integer(col));
        // == compares identity. This works because the map holds these same interned literals, and
        // any name built another way falls through to the assert.
        if (columnId == "Channel") {
            // Labels are one-based, so row 0 shows "C1".
            String name = new String("C" + String.valueOf(row + 1));
            retval = name;
        }
        else if (columnId == "Channel Up") {
            PortStatus[] stats = this.owner.getStats().getPrimaryEntries();
            retval = stats[row].getState();
        }
        else if (columnId == "Configured Capacity") {
            long bps = this.owner.getCapacitySource().getBitRate(row);
            // The division truncates, so 1500000 bps shows as "1 Mbps".
            String fbps = new StringBuffer().append(bps / 1000000L).append(" Mbps").toString();
            retval = fbps;
        }
        else if (columnId == "Rx Frames") {
            PortStatus[] stats = this.owner.getStats().getPrimaryEntries();
            retval = new Long(stats[row].getRxFrames());
        }
        else if (columnId == "Tx Frames") {
            PortStatus[] stats = this.owner.getStats().getPrimaryEntries();
            retval = new Long(stats[row].getTxFrames());
        }
        else {
            assert false;
        }
        return retval;
    }

    // The table is read-only.
    public final void setCell(Object value, int row, int col) {
        assert false;
    }

    public final boolean hasCell(int row, int col) {
        // No cell reports true.
        return false;
    }
}
