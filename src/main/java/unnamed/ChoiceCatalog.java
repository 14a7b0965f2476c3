package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row source with one row per path of the long table matching the module mode. Each row maps two
 * cached values from the connector and two constant numbering columns.
 */
public final class ChoiceCatalog implements RowSource {

    public static final Object KEY_PRIMARY = new Object();
    public static final Object KEY_SECONDARY = new Object();

    private static final byte[][] PATHS_3;
    private static final byte[][] PATHS_4;
    private static final byte[][] PATHS_3_LONG;
    private static final byte[][] PATHS_4_LONG;

    static {
        // These locals are reassigned for each table, and every table keeps its own array
        // instances.
        byte[] path3IntfNames = new byte[] {
            7, 3, 1, 5, 1, 1, 1
        };
        byte[] path2 = new byte[] {
            7, 3, 1, 5, 1, 1, 2
        };
        byte[] path3 = new byte[] {
            7, 3, 1, 5, 1, 1, 3
        };
        byte[] path4 = new byte[] {
            7, 3, 1, 5, 1, 1, 4
        };
        byte[] path5 = new byte[] {
            7, 3, 1, 5, 1, 1, 5
        };
        byte[] path6 = new byte[] {
            7, 3, 1, 5, 1, 1, 6
        };
        PATHS_3 = (new byte[][] {
                path3IntfNames, path2, path3, path4, path5, path6
        });

        path3IntfNames = new byte[] {
            7, 4, 1, 5, 1, 1, 1
        };
        path2 = new byte[] {
            7, 4, 1, 5, 1, 1, 2
        };
        path3 = new byte[] {
            7, 4, 1, 5, 1, 1, 3
        };
        path4 = new byte[] {
            7, 4, 1, 5, 1, 1, 4
        };
        path5 = new byte[] {
            7, 4, 1, 5, 1, 1, 5
        };
        path6 = new byte[] {
            7, 4, 1, 5, 1, 1, 6
        };
        PATHS_4 = (new byte[][] {
                path3IntfNames, path2, path3, path4, path5, path6
        });

        path3IntfNames = new byte[] {
            7, 3, 1, 5, 1, 1, 1, 0
        };
        path2 = new byte[] {
            7, 3, 1, 5, 1, 1, 2, 0
        };
        path3 = new byte[] {
            7, 3, 1, 5, 1, 1, 3, 0
        };
        path4 = new byte[] {
            7, 3, 1, 5, 1, 1, 4, 0
        };
        path5 = new byte[] {
            7, 3, 1, 5, 1, 1, 5, 0
        };
        path6 = new byte[] {
            7, 3, 1, 5, 1, 1, 6, 0
        };
        PATHS_3_LONG = (new byte[][] {
                path3IntfNames, path2, path3, path4, path5, path6
        });

        path3IntfNames = new byte[] {
            7, 4, 1, 5, 1, 1, 1, 0
        };
        path2 = new byte[] {
            7, 4, 1, 5, 1, 1, 2, 0
        };
        path3 = new byte[] {
            7, 4, 1, 5, 1, 1, 3, 0
        };
        path4 = new byte[] {
            7, 4, 1, 5, 1, 1, 4, 0
        };
        path5 = new byte[] {
            7, 4, 1, 5, 1, 1, 5, 0
        };
        path6 = new byte[] {
            7, 4, 1, 5, 1, 1, 6, 0
        };
        PATHS_4_LONG = (new byte[][] {
                path3IntfNames, path2, path3, path4, path5, path6
        });
    }

    private final ValueFilter versionSource;
    private final List entries = new ArrayList();
    private final TableRegistry connector;
    private final ModuleNode context;
    private final ListenerList listeners = new ListenerList();
    private final CompositeGate pending = new CompositeGate();

    public ChoiceCatalog(TableRegistry connector, ModuleNode ctx, ValueFilter src) {
        this.connector = connector;
        context = ctx;
        versionSource = src;
        // On each change of the version source, all rows are rebuilt for the new mode. pending
        // must be cleared before buildEntries adds new children, or the gate would also track the
        // previous mode's values. Listeners are fired with the gate last.
        listeners.add(versionSource, new Callback() {
            public final void run() {
                ChoiceCatalog.getEntryList(ChoiceCatalog.this).clear();
                ChoiceCatalog.getPending(ChoiceCatalog.this).clearChildren();
                ChoiceCatalog.buildEntriesOf(ChoiceCatalog.this);
                ChoiceCatalog.getListeners(ChoiceCatalog.this).fire(ChoiceCatalog.getPending(ChoiceCatalog.this));
            }
        });
    }

    private void buildEntries() {
        byte[][] paths;
        // The version value must be a ModuleMode; a null value throws NullPointerException.
        paths = ((ModuleMode) versionSource.getValue()).isExtended() ? PATHS_4_LONG
                : PATHS_3_LONG;
        for (int i = 0; i < paths.length; i++) {
            byte[] path = paths[i];
            // Numbering starts at 1, so six paths give KEY_PRIMARY values 1 to 6.
            addEntry(path, i + 1);
        }
    }

    private void addEntry(byte[] path, int num) {
        ValueFilter primary = connector.getCachedModel(PortKey.of(context.type, Attributes.ATTR_PRIMARY, new ObjectInstance(path)));
        ValueFilter secondary = connector.getCachedModel(PortKey.of(context.type, Attributes.ATTR_SECONDARY,
                                                                    new ObjectInstance(path)));
        // Both values join the pending gate that isVisible checks.
        pending.addChild(primary);
        pending.addChild(secondary);
        Map entry;
        entry = new HashMap();
        entry.put(Attributes.ATTR_PRIMARY, primary);
        entry.put(Attributes.ATTR_SECONDARY, secondary);
        entry.put(KEY_PRIMARY, new ConstantValue(num));
        // Counts down: num 1 gives 6 and num 6 gives 1.
        entry.put(KEY_SECONDARY, new ConstantValue(7 - num));
        entries.add(entry);
    }

    /**
     * The key must be ATTR_PRIMARY, ATTR_SECONDARY, KEY_PRIMARY or KEY_SECONDARY. Any other key
     * gives a null lookup and a NullPointerException. A row index past the list throws
     * IndexOutOfBoundsException.
     */
    public final Object getValueAt(int rowIndex, Object columnKey) {
        Map row = (Map) entries.get(rowIndex);
        ValueFilter prop = (ValueFilter) row.get(columnKey);
        return prop.getValue();
    }

    /**
     * Hands the new value to the cell's ValueFilter; the key rules of getValueAt apply.
     */
    public final boolean tryUpdate(int rowIndex, Object columnKey, Object newValue) {
        Map row = (Map) entries.get(rowIndex);
        ValueFilter prop = (ValueFilter) row.get(columnKey);
        return prop.accepts(newValue);
    }

    public final int getRowCount() {
        return entries.size();
    }

    public final boolean isEnabled() {
        return listeners.isEnabled();
    }

    public final boolean isVisible() {
        if (pending != null && pending.isVisible()) {
            return true;
        }
        return false;
    }

    public final void itemAdded(Callback lst) {
        listeners.add(lst);
    }

    public final void itemRemoved(Callback lst2) {
        listeners.remove(lst2);
    }

    public final void itemChanged(Callback lst) {
        listeners.replace(lst);
    }

    public final boolean isActive() {
        return listeners.isActive();
    }

    public final byte[][] getPaths() {
        if (((ModuleMode) versionSource.getValue()).isExtended()) {
            return PATHS_4;
        }
        return PATHS_3;
    }

    public static List getEntryList(ChoiceCatalog inst) {
        return inst.entries;
    }

    public static CompositeGate getPending(ChoiceCatalog inst) {
        return inst.pending;
    }

    public static void buildEntriesOf(ChoiceCatalog inst) {
        inst.buildEntries();
    }

    public static ListenerList getListeners(ChoiceCatalog inst) {
        return inst.listeners;
    }
}
