/*
 * Passes each key press in the popup list to the shared key handler, so list keys behave like
 * filter-field keys.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class AutoCompleteListKeyListener extends KeyAdapter {

  public AutoCompleteListKeyListener(AutoCompleteField completionField) {
    owner = completionField;
  }

  public final void keyPressed(KeyEvent keyEvent) {
    AutoCompleteField.dispatchKey(owner, keyEvent, AutoCompleteField.getList(owner));
  }
  private final AutoCompleteField owner;
}
