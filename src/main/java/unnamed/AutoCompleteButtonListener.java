/*
 * Forwards each press of the dropdown button to the owning completion field, which opens its popup
 * if hidden and closes it if showing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class AutoCompleteButtonListener implements ActionListener {

  public AutoCompleteButtonListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void actionPerformed(ActionEvent actionevent) {
    AutoCompleteField.togglePopupFor(owner);
  }
  private final AutoCompleteField owner;
}
