package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Every selection change re-runs refreshTable. That reselects row 0 if the selection became empty
 * and notifies listeners.
 */
public final class VlanTableSelectionListener implements ListSelectionListener {
    private final Listeners listeners;
    private final VlanConfigTable owner;

public VlanTableSelectionListener(VlanConfigTable configTable, Listeners table)
{
        owner = configTable;
	listeners = table;
    }

public final void valueChanged(ListSelectionEvent listselectionevent)
{
        VlanConfigTable.accessRefreshTable(owner, listeners);
    }
}
