/*
 * Exposes a table of per-channel statistics whose cells come on demand from a CellProvider that
 * reads back this panel's column-name map, stats source and capacity source. The constructor
 * subscribes the panel to the stats source, settings, config and capacity source, and each change
 * notification refreshes the table and then the view. onStart replaces the construction-time table
 * with one holding five named columns and two empty rows, then selects the first row, so the
 * forwarding accessors only see these columns after onStart.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * This class binds a table model to the per-channel statistics of a
 * statistics source. 
 */
public class ChannelStatsPanel extends ViewLifecycleAdapter
                               implements ConnectionListener2
{
    private BaseUpdatable settings = null;
    private ResourceManager statsSource = null;
    private CapacitySource capacitySource = null;
    private Listeners table = ListenerRegistry.create(new CellProvider(this));
    private final Map columnNames = new HashMap();
    private FlaggedPanel config = null;

    public ChannelStatsPanel(Described group, 
                             BaseUpdatable set, 
                             FlaggedPanel c,
                             CapacitySource capSource, 
                             ResourceManager stats)
    {
        super(group);
        
        Checks.requireNonNull(set, c); 
        
        // Initialize state. 
        this.statsSource = stats; 
        this.settings = set; 
        this.config = c;
        this.capacitySource = capSource;
        
        // Listen for changes on the stats source and capacity object as well 
        // as the settings and config.
        bind((DataBinder)statsSource); addListener((ChangeListener4)statsSource);
        // Each dependency must implement both DataBinder and ChangeListener4, or these casts throw
        // ClassCastException during construction.
        bind((DataBinder)settings); addListener((ChangeListener4)settings);
        bind((DataBinder)config); addListener((ChangeListener4)config);
        bind((DataBinder)capacitySource); addListener((ChangeListener4)capacitySource);
    }
    
    public final void onSourceChanged(ChangeEvent3 e) {
        table.refresh(); updateView();
    }
    
    private void rebuildTable() {

        // The new table is fully populated before it is assigned, so the field never refers to a
        // table without its columns and rows.
        Listeners tmp = ListenerRegistry.create(new CellProvider(this));

        populateColumns(tmp);
        fillRows(tmp);
        
        table = tmp;
    }

    private static void fillRows(Listeners table) {
        int columnCount = table.getTableModel().getColumnCount();
        // Exactly two rows are created, shown as C1 and C2, and the provider indexes the primary
        // stats entries by row, so the stats source needs at least two entries.
        for (int i = 0; i < 2; i++) {
            Object[] row = new Object[columnCount];
            table.addRow(row);
        }
        table.refresh();
    }
    
    /**
     * CellProvider compares these names with ==, which matches only because both sides use the
     * same interned string literals; the map is cleared first so a rebuild leaves no stale
     * indices.
     */
    private void populateColumns(Listeners t) {
        // Master column and constants dictionary. 
        columnNames.clear();
        // Create the columns.       
        columnNames.put(new Integer(0), "Channel"); 
        t.addColumn((String)columnNames.get(new Integer(0)), false, null);
        columnNames.put(new Integer(1), "Channel Up"); 
        t.addColumn((String)columnNames.get(new Integer(1)), false, null);
        columnNames.put(new Integer(2), "Configured Capacity"); 
        t.addColumn((String)columnNames.get(new Integer(2)), false, null);
        columnNames.put(new Integer(3), "Rx Frames"); 
        t.addColumn((String)columnNames.get(new Integer(3)), false, null);
        columnNames.put(new Integer(4), "Tx Frames"); 
        t.addColumn((String)columnNames.get(new Integer(4)), false, null);
    }
    
    public final void onStart() {
        rebuildTable();
        // Selection is set on the rebuilt table, since the previous table's selection model has
        // been replaced.
        table.setSelectedIndex(0);
        // Refresh settings.
        if (this.config.enabled) this.settings.refreshAll();
        super.onStart();
    }
    
    public final TableModel getTableModel() {
        return this.table.getTableModel();
    }
    
    public final ListSelectionModel getSelectionModel() {
        return this.table.getSelectionModel();
    }
    
    public final boolean isPortEnabled(int row) {
        return this.table.isPortEnabled(row);
    }
    
    public final CellKind getPort(int row) {
        return this.table.getPort(row);
    }
    
    public final boolean isRunning() {
        return this.config.enabled;
    }

    Map getColumnNames() {
        return this.columnNames;
    }

    ResourceManager getStats() {
        return this.statsSource;
    }

    CapacitySource getCapacitySource() {
        return this.capacitySource;
    }
}
