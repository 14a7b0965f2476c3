package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Interface implemented by components providing <code>TableModel</code>
 * instances.
 */

public interface TableSelectionView extends BaseInterface, PortProvider {
   
    /**
     * Returns the table model.
     */
    TableModel getTableModel();
    
    /**
     * Returns the selection model.
     */
    ListSelectionModel getSelectionModel();
}
