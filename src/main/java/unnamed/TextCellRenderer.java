/*
 * Renders table cells with one shared VlanIdField that shows an edit hint tooltip and a striped,
 * selection or focus background.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class TextCellRenderer extends StripedTableCellRenderer {
   private final VlanIdField renderer = new VlanIdField();

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      String text = null;
      String tip = null;
      // A null value leaves both text and tooltip null, which clears what the previous cell set on
      // the shared field.
      if (value != null) {
         text = value.toString();
         tip = table.isCellEditable(row, column) ? "(Click or F2 to edit)" : "(Not editable)";
      }

      this.renderer.setText(text);
      this.renderer.setToolTipText(tip);
      if (isSelected) {
         this.renderer.setBackground(table.getSelectionBackground());
      } else {
         this.renderer.setBackground(this.getRowBackground(row, table));
      }

      if (hasFocus) {
         this.renderer.setBorder(BorderFactory.createLineBorder(AppStyles.getColor("PrimaryTwo"), 1));
         // A focused, editable cell shows its row stripe even when it is selected.
         if (table.isCellEditable(row, column)) {
            this.renderer.setBackground(this.getRowBackground(row, table));
         }
      } else {
         this.renderer.setBorder(null);
      }

      this.renderer.getAccessibleContext().setAccessibleDescription(describe(value));
      return this.renderer;
   }

   private static String describe(Object data) {
      return "String " + (data == null ? null : data.toString());
   }
}
