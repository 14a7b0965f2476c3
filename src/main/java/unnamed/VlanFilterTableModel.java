/*
 * A read-only, four-column Swing TableModel over VLAN entries. rows holds every entry loaded from
 * an IndexedStore, while visibleRows holds the subset currently shown; the table-facing methods
 * read only visibleRows. setFilter stores a filter type and values and can recompute visibleRows
 * by VLAN id, address, port or operating mode, and loadSource reapplies the stored filter while
 * filtering is set. Every display change goes through setDisplayedRows, which replaces visibleRows
 * and sends each registered listener a whole-table event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public final class VlanFilterTableModel implements TableModel {

    /**
     * Every loaded entry, in load order; the filters select from here.
     */
    private List rows;
    /**
     * Entries currently displayed; the row indexes passed to getValueAt refer to this list.
     */
    private DefaultListModel visibleRows;
    /**
     * Set by each apply method and cleared by clearFilter. loadSource uses it to decide whether to
     * reapply the stored filter.
     */
    public boolean filtering;
    private static final String[] COLUMN_NAMES = new String[]{"VLAN ID", "Address", "Port Members", "Status"};
    private OrderedMultiMap listeners;
    private IndexedStore filterSource;
    private FilterType filterType;
    private Object[] filterValues;
    public static Class classCache;

    public VlanFilterTableModel() {
        this.rows = new ArrayList();
        this.visibleRows = new DefaultListModel();
        this.filtering = false;
        this.listeners = new OrderedMultiMap();
        this.filterType = FilterType.NONE;
        this.filterValues = null;
        // With rows still empty, this shows zero rows and fires to no listeners yet.
        clearFilter();
        this.visibleRows.addListDataListener(new ListDataListener() {
            public final void contentsChanged(ListDataEvent listDataEvent) {
            }

            public final void intervalAdded(ListDataEvent listDataEvent) {
            }

            public final void intervalRemoved(ListDataEvent listDataEvent) {
            }
        });
    }

    /**
     * Displays rows i through j inclusive from the full list. For example, with five rows, (1, 3)
     * shows rows 1, 2 and 3; with no rows, (0, -1) gives a zero-length array and an empty display.
     */
    private void removeRange(int i, int j) {
        if (j >= getRowTotal()) {
            throw new IllegalArgumentException();
        }
        VlanEntry[] entries = new VlanEntry[(j - i) + 1];
        for (int k = i; k < j + 1; k++) {
            entries[k - i] = (VlanEntry) this.rows.get(k);
        }
        setDisplayedRows(entries);
    }

    /**
     * Type and values are stored in every case. With applyNow false, the display is reset to all
     * rows and filtering is cleared, so a later loadSource shows all rows instead of the stored
     * filter. With applyNow true, type NONE also ends in clearFilter, and any other unlisted type
     * throws IllegalArgumentException.
     */
    public final void setFilter(FilterType filterType, Object[] objArray, boolean applyNow) {
        this.filterType = filterType;
        this.filterValues = objArray;
        if (applyNow) {
            if (filterType.equals(FilterType.VLAN)) {
                // VLAN values must be Integer objects; any other element throws
                // ClassCastException.
                int[] vlanIds = new int[objArray.length];
                for (int i = 0; i < vlanIds.length; i++) {
                    vlanIds[i] = ((Integer) objArray[i]).intValue();
                }
                applyVlanFilter(vlanIds);
                return;
            }
            if (filterType.equals(FilterType.ADDRESS)) {
                // Each element must be an AddressFilter, but only the first one's address is
                // applied. An empty array throws ArrayIndexOutOfBoundsException in
                // applyFilterByIds.
                AddressFilter[] addrFilters = new AddressFilter[objArray.length];
                for (int i = 0; i < addrFilters.length; i++) {
                    addrFilters[i] = (AddressFilter) objArray[i];
                }
                applyFilterByIds(addrFilters);
                return;
            }
            if (filterType.equals(FilterType.PORT)) {
                ChannelPort[] channelPorts = new ChannelPort[objArray.length];
                for (int i = 0; i < channelPorts.length; i++) {
                    channelPorts[i] = (ChannelPort) objArray[i];
                }
                applyPortFilter(channelPorts);
                return;
            }
            if (filterType.equals(FilterType.OPERATING_MODE)) {
                OperatingMode[] operatingModes = new OperatingMode[objArray.length];
                for (int i = 0; i < operatingModes.length; i++) {
                    operatingModes[i] = (OperatingMode) objArray[i];
                }
                applyModeFilter(operatingModes);
                return;
            }
            if (!filterType.equals(FilterType.NONE)) {
                throw new IllegalArgumentException("Unknow Filter Type - " + filterType.label);
            }
        }
        clearFilter();
    }

    private void applyModeFilter(OperatingMode[] operatingModes) {
        this.filtering = true;
        List matches = new ArrayList();
        for (int i = 0; i < this.rows.size(); i++) {
            VlanEntry entry = (VlanEntry) this.rows.get(i);
            for (int j = 0; j < operatingModes.length; j++) {
                // Each row is tested against every mode, so a mode listed twice adds a matching
                // row twice.
                if (entry.status.equals(operatingModes[j])) {
                    matches.add(entry);
                }
            }
        }
        VlanEntry[] filtered = (VlanEntry[]) matches.toArray(new VlanEntry[0]);
        setDisplayedRows(filtered);
    }

    private void applyFilterByIds(AddressFilter[] filters) {
        this.filtering = true;
        applyAddressFilter(filters[0].address);
    }

    public final int getRowTotal() {
        return this.rows.size();
    }

    private void clearFilter() {
        this.filtering = false;
        // Shows every loaded row.
        removeRange(0, this.rows.size() - 1);
    }

    private void selectRow(int i) {
        VlanEntry[] entries = new VlanEntry[1];
        entries[0] = (VlanEntry) this.rows.get(i);
        setDisplayedRows(entries);
    }

    private boolean selectByName(String str) {
        for (int i = 0; i < getRowTotal(); i++) {
            String rowName;
            // The first row whose address equals str is shown alone. When nothing matches, the
            // display is left unchanged and false is returned.
            if ((rowName = ((VlanEntry) this.rows.get(i)).getAddress()).equals(str)) {
                selectRow(i);
                return true;
            }
        }
        return false;
    }

    // A full 17-character address must match exactly; shorter input is treated as a prefix.
    private void applyAddressFilter(String str) {
        // An empty string is a prefix of every address, so it shows all rows. When nothing
        // matches, the display is emptied.
        if (str.length() == 17 ? !selectByName(str) : !filterByPrefix(str)) {
            setDisplayedRows(new VlanEntry[0]);
        }
    }

    private boolean filterByPrefix(String prefix) {
        boolean matchFound = false;
        List matches = new ArrayList();
        for (int i = 0; i < getRowTotal(); i++) {
            String name;
            VlanEntry entry = (VlanEntry) this.rows.get(i);
            if ((name = entry.getAddress()).startsWith(prefix)) {
                matches.add(entry);
                matchFound = true;
            }
        }
        // The display changes only on a match, which lets applyAddressFilter empty it on failure.
        if (matchFound) {
            VlanEntry[] filtered = (VlanEntry[]) matches.toArray(new VlanEntry[0]);
            setDisplayedRows(filtered);
        }
        return matchFound;
    }

    private void applyPortFilter(ChannelPort[] channelPortArray) {
        this.filtering = true;
        List filtered = new ArrayList();
        VlanEntry[] allRows = (VlanEntry[]) this.rows.toArray(new VlanEntry[0]);
        for (int i = 0; i < allRows.length; i++) {
            boolean matches;
            // Unlike the VLAN and mode filters, each row is added at most once, however many of
            // the listed ports it has.
            if (matches = matchesPorts(channelPortArray, allRows[i])) {
                filtered.add(allRows[i]);
            }
        }
        setDisplayedRows(filtered.isEmpty() ? new VlanEntry[0] : (VlanEntry[]) filtered.toArray(new VlanEntry[0]));
    }

    private boolean matchesPorts(ChannelPort[] portFilters, VlanEntry entry) {
        // An empty port list matches every row, so applying it shows all rows.
        if (isEmptyPorts(portFilters)) return true;
        boolean matched = false;
        for (int i = 0; i < portFilters.length; i++) {
            if (hasPort(entry, portFilters[i])) matched = true;
        }
        return matched;
    }

    private static boolean isEmptyPorts(ChannelPort[] channelPortArray) {
        if (channelPortArray.length == 0) return true;
        return false;
    }

    private void applyVlanFilter(int[] vlanIds) {
        this.filtering = true;
        List filtered = new ArrayList();
        for (int i = 0; i < this.rows.size(); i++) {
            VlanEntry entry = (VlanEntry) this.rows.get(i);
            for (int j = 0; j < vlanIds.length; j++) {
                // Each row is tested against every id, so an id listed twice adds the row twice.
                // For example, ids [10, 10] show an entry with vlanId 10 twice.
                if (entry.vlanId == vlanIds[j]) {
                    filtered.add(entry);
                }
            }
        }
        setDisplayedRows((VlanEntry[]) filtered.toArray(new VlanEntry[0]));
    }

    private static boolean hasPort(VlanEntry entry, ChannelPort channelPort) {
        ChannelPort[] ports = entry.ports;
        for (int i = 0; i < ports.length; i++) {
            // equals is called on the entry's own port, so entries must not hold null ports.
            if (ports[i].equals(channelPort)) return true;
        }
        return false;
    }

    private void setDisplayedRows(VlanEntry[] entries) {
        // DefaultListModel fires its own list events for these changes, while the table listeners
        // are notified once, after the whole replacement.
        this.visibleRows.removeAllElements();
        for (int i = 0; i < entries.length; i++) {
            this.visibleRows.addElement(entries[i]);
        }
        fireTableChanged();
    }

    public final int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public final int getRowCount() {
        return this.visibleRows.size();
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final Class getColumnClass(int col) {
        // Every column reports Object; the Class is looked up on the first call and cached in the
        // static field.
        if (classCache == null) {
            return classCache = classForName("java.lang.Object");
        }
        return classCache;
    }

    public final Object getValueAt(int row, int col) {
        // Rows past the visible count return null rather than throwing. Column 0 is converted to a
        // String, and a column outside 0–3 also gives null.
        if (row >= this.visibleRows.size()) {
            return null;
        }
        VlanEntry entry = (VlanEntry) this.visibleRows.get(row);
        if (col == 0) {
            return String.valueOf(entry.vlanId);
        }
        if (col == 1) {
            return entry.getAddress();
        }
        if (col == 2) {
            return entry.getPortMembers();
        }
        if (col == 3) {
            return entry.status;
        }
        return null;
    }

    public final void setValueAt(Object obj, int i, int i1) {
        // Always throws; isCellEditable is false for every cell.
        throw new IllegalArgumentException();
    }

    public final String getColumnName(int i) {
        return COLUMN_NAMES[i];
    }

    public final void addTableModelListener(TableModelListener tableModelListener) {
        this.listeners.add(tableModelListener);
    }

    public final void removeTableModelListener(TableModelListener tableModelListener) {
        this.listeners.remove(tableModelListener);
    }

    public final void fireTableChanged() {
        this.listeners.forEachEntry(new ElementVisitor() {
            public final void visit(Object o) {
                TableModelListener listener = (TableModelListener) o;
                // Each listener gets its own TableModelEvent built only from the source, which in
                // Swing signals that all table data may have changed.
                listener.tableChanged(new TableModelEvent(VlanFilterTableModel.this));
            }
        });
    }

    public final void setSource(IndexedStore source) {
        this.filterSource = source;
        // Loading runs at once with the new source.
        loadSource(this.filterSource);
    }

    private void loadSource(IndexedStore source) {
        // An empty source clears both lists and notifies. Otherwise only the full row list is
        // cleared here, and the display keeps its old rows until the first item is added.
        if (source.getSize() == 0) clearRows();
        else {
            this.rows.clear();
        }
        for (int i = 0; i < source.getSize(); i++) {
            RecordArray recordArray;
            // Items must be ByteBlock instances or null.
            ByteBlock record = (ByteBlock) source.getItem(i);
            // A null item, or one whose bytes parse to an empty RecordArray, stops loading. If it
            // is the first item everything is cleared; otherwise rows from earlier items stay
            // loaded and displayed.
            if (record == null) {
                if (i == 0) clearRows();
                return;
            }
            if ((recordArray = new RecordArray(record.bytes)).isEmpty()) {
                if (i == 0) clearRows();
                return;
            }
            VlanEntry[] allRows = recordArray.records;
            for (int j = 0; j < allRows.length; j++) {
                this.rows.add(allRows[j]);
            }
            // The display is refreshed after each item, so listeners hear once per item. For
            // example, with no filter active, two blocks of three entries show three rows and then
            // six.
            if (this.filtering) {
                // Reapplies the stored type and values over all rows loaded so far.
                setFilter(this.filterType, this.filterValues, true);
                continue;
            }
            setDisplayedRows((VlanEntry[]) this.rows.toArray(new VlanEntry[0]));
        }
    }

    public final void clearRows() {
        // Empties both lists and notifies listeners even if the lists were already empty.
        this.visibleRows.clear();
        this.rows.clear();
        fireTableChanged();
    }

    private static Class classForName(String s) {
        Class cls;
        try {
            cls = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return cls;
    }
}
