/*
 * Holds one selected ModemCapacity and fires a change through fireWithFlag(false) when a different
 * one is set.
 */
package unnamed;

public final class SelectablePanel extends ModelController implements SelectionHolder {

   private ModemCapacity selectedItem;

   public SelectablePanel(Described parent) {
      super(parent);
   }

   @Override
   public void setSelection(ModemCapacity item) {
      // Compares by reference, so setting the same instance again fires nothing. Null is accepted.
      if (this.selectedItem != item) {
         this.selectedItem = item;
         fireWithFlag(false);
      }
   }

   @Override
   public boolean isInitialized() {
      return false;
   }

   @Override
   public ModemCapacity getSelection() {
      return selectedItem;
   }
}
