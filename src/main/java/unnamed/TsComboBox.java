/*
 * Combo box of operating modes that starts disabled with DYNAMIC preselected and reports its
 * selection as a one-element array.
 */
package unnamed;

import javax.swing.JComboBox;

public class TsComboBox extends JComboBox {

   public TsComboBox(OperatingMode[] entries) {
      super(entries);
      this.initialize();
   }

   private void initialize() {
      this.setEnabled(false);
      this.setSelectedItem(OperatingMode.DYNAMIC);
   }

   public static boolean isVisibleAll() {
      return true;
   }

   public final OperatingMode[] getSelectedValues() {
      // If nothing is selected, the array holds a single null.
      OperatingMode selected = (OperatingMode)this.getSelectedItem();
      OperatingMode[] values;
      return values = new OperatingMode[]{selected};
   }
}
