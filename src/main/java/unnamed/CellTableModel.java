/*
 * Table model base whose fireCellUpdated(n) reports a change to the cell at row 0, column n.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public abstract class CellTableModel extends AbstractTableModel {
   public final void fireCellUpdated(final int n) {
      this.fireTableCellUpdated(0, n);
   }
}
