/*
 * Hands focus gained by the completion field's outer wrapper to its text input, so typing reaches
 * the input field; focus loss is ignored.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public final class AutoCompleteFocusRequestListener implements FocusListener {

  public AutoCompleteFocusRequestListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void focusGained(FocusEvent focusevent) {
    AutoCompleteField.getInputField(owner).requestFocusInWindow();
  }

  public final void focusLost(FocusEvent focusevent) {
  }
  private final AutoCompleteField owner;
}
