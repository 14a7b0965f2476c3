/*
 * Passes each key press in the popup's search field to the shared key handler, which edits the
 * filter, moves, accepts or closes.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class AutoCompleteFilterKeyListener extends KeyAdapter {

  public AutoCompleteFilterKeyListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void keyPressed(KeyEvent keyEvent) {
    AutoCompleteField.dispatchKey(owner, keyEvent, AutoCompleteField.getFilterField(owner));
  }
  private final AutoCompleteField owner;
}
