/*
 * Read-only TableModel over the panel's ProcessGroup. It has one row per task and one leading item
 * column, followed by one column per enabled component. Every query reads the group afresh, so
 * nothing is cached apart from the registered listeners. Disabled components are skipped by
 * mapping view columns to component indices. Change notification always reaches listeners on the
 * event dispatch thread.
 */
package unnamed;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public final class PerformanceTableModel implements TableModel {
	private final OrderedMultiMap listeners;
	private final PerformancePanel panel;
	/**
	 * Only touched through the static getLastRow and setLastRow; nothing in this class reads it.
	 */
	private int lastRow;

	public PerformanceTableModel(PerformancePanel panel){
		this.panel = panel;
		listeners = new OrderedMultiMap();
	}

	public final void fireModelChanged() {
		// The table hears of changes on the event dispatch thread; the values change on the
		// connection's.
		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireModelChanged();
				}
			});
			return;
		}
		TableModelNotifier notifier = new TableModelNotifier(this);
		listeners.forEachEntry(notifier);
	}
    

    public final int getColumnCount() {
        final ChildGroup components[] = PerformancePanel.getModel(panel).components;
        int i = 0;
        for (int j = 0; j < components.length; j++)
            if (!components[j].isEnabled()) {
				i++;
			}

        // For example, 4 components with 1 disabled give 1 + 4 - 1 = 4 columns.
        return 1 + components.length - i;
    }

    public final int getRowCount() {
        return PerformancePanel.getModel(panel).getTasks().length;
    }

    public final boolean isCellEditable(int i, int j) {
        return false;
    }

    public final Class getColumnClass(int i) {
        if (i == 0) {
			return PerfRow.class;
		} else {
			return ExactNumber.class;
		}
    }

    public final Object getValueAt(int i, int j) {
        final PerfRow row = getRowItem(i);
        // Column 0 returns the PerfRow itself, which the item renderer casts. Other columns return
        // whatever the mapped component gives for that row.
        if (j == 0)
            return row;
        else
            return PerformancePanel.getModel(panel).components[toModelIndex(j)].getChild(row);
    }

    // Maps a view column to its component index, skipping disabled components
    private int toModelIndex(int viewIndex) {
        final int j = viewIndex - 1;
        int modelIndex = j;
        int disabledCount = 0;
        final ChildGroup components[] = PerformancePanel.getModel(panel).components;
        // The loop bound grows with each disabled component found, so disabled slots are skipped.
        // For components [A enabled, B disabled, C enabled], view column 2 gives j = 1. B is
        // counted at k = 1, which extends the loop to k = 2, and the result is 2, which is C. View
        // column 0 would map to -1, so callers must pass 1 or more.
        for (int k = 0; k <= j + disabledCount; k++)
            if (!components[k].isEnabled()) {
				disabledCount++;
			}

        return j + disabledCount;
    }

    public final PerfRow getRowItem(int rowIndex) {
        return PerformancePanel.getModel(panel).getTasks()[rowIndex];
    }

    /**
     * No cell is editable, so JTable never calls this; direct callers get
     * UnsupportedOperationException.
     */
    public final void setValueAt(Object obj, int i, int j) {
        throw new UnsupportedOperationException();
    }

    public final String getColumnName(int i) {
        if (i == 0)
            return Messages.get("COMMON_ITEM");
        else
            return PerformancePanel.getModel(panel).components[toModelIndex(i)].name;
    }

    public final void addTableModelListener(TableModelListener tablemodellistener) {
        listeners.add(tablemodellistener);
    }

    public final void removeTableModelListener(TableModelListener tablemodellistener) {
        listeners.remove(tablemodellistener);
    }

    /**
     * Valid only for value columns (1 and up), because column 0 maps to component index -1.
     */
    public final ColoredItem getCellValue(int rowIndex, int columnIndex) {
        return PerformancePanel.getModel(panel).components[toModelIndex(columnIndex)].getTag(getRowItem(rowIndex));
    }

    public static int getLastRow(PerformanceTableModel performancetablemodel) {
        return performancetablemodel.lastRow;
    }

    public static int setLastRow(PerformanceTableModel performancetablemodel, int rowIndex) {
        return performancetablemodel.lastRow = rowIndex;
    }
}
