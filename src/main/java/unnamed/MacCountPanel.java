/*
 * A label, placed at the east edge, that reports how many MAC addresses the table holds, or how
 * many remain under a filter out of the total.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public final class MacCountPanel extends BasePanel {
   private final JLabel label;

   public MacCountPanel(String initialText) {
      this.label = new JLabel(initialText);
      this.setLayout(new BorderLayout());
      this.add(this.label, "East");
   }

   public final void updateCount(MacAddressTable table) {
      JLabel target;
      String text;
      // Example: 12 visible rows out of 40 reads "Filtered MAC Address Count: 12 of 40". Without a
      // filter it reads "MAC Address Count: 40".
      if (table.isFiltered()) {
         target = this.label;
         text = (new StringBuffer()).append(String.valueOf(((new StringBuffer()).append("Filtered MAC Address Count: ").append(table.getRowCount()).toString()))).append(" of ").append(String.valueOf(table.getTotalCount())).toString();
      } else {
         target = this.label;
         text = String.valueOf((new StringBuffer()).append("MAC Address Count: ").append(table.getTotalCount()).toString());
      }

      target.setText(text);
   }
}
