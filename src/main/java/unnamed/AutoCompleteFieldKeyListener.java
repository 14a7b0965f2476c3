/*
 * Passes each key press in the completion field's text input to the field's shared key handler,
 * which may open the popup.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class AutoCompleteFieldKeyListener extends KeyAdapter {

  public AutoCompleteFieldKeyListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void keyPressed(KeyEvent keyEvent) {
    AutoCompleteField.dispatchKey(owner, keyEvent, AutoCompleteField.getInputField(owner));
  }
  private final AutoCompleteField owner;
}
