/*
 * UI element that exposes a combo box model together with its current selection and a label, all
 * readable and settable.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboSelector extends UiElement {
   SelectionValue getSelection();

   void setSelection(final SelectionValue p0);

   String getLabel();

   void setLabel(final String p0);

   ComboBoxModel getModel();
}
