/*
 * Renders table cells with one shared text field. Its tooltip states the cell's range and whether
 * the cell can be edited, and its background follows striping, selection and focus.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class RangeCellRenderer extends StripedTableCellRenderer {
   private final BoundedTextField renderer = new BoundedTextField();
   private final String tooltipPrefix;

   /**
    * Built once, for example "Minimum: 0  Maximum: 10", plus a newline and the description when
    * one is given. plainDescription must not be null, since equals is called on it.
    */
   public RangeCellRenderer(BoundedDecimal range, String plainDescription) {
      String tooltip = "";
      if (range.minimum != null) {
         tooltip = tooltip + "Minimum: " + range.minimum + "  ";
      }

      if (range.maximum != null) {
         tooltip = tooltip + "Maximum: " + range.maximum;
      }

      if (!plainDescription.equals("")) {
         tooltip = tooltip + "\n" + plainDescription;
      }

      this.tooltipPrefix = tooltip;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // One component serves every cell, so text, tooltip, background and border are all set again
      // on each call.
      this.renderer.setText(value == null ? null : value.toString());
      if (table.isCellEditable(row, column)) {
         this.renderer.setToolTipText(TextUtils.toHtml(this.tooltipPrefix + "\n" + "(Click or F2 to edit)"));
      } else {
         this.renderer.setToolTipText(TextUtils.toHtml(this.tooltipPrefix + "\n" + "(Not editable)"));
      }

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
      // A null value is described as "Integer null".
      return "Integer " + (data == null ? null : data.toString());
   }
}
