/*
 * Opens or closes the completion popup on each mouse press in the text input, acting on press
 * rather than on a full click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class AutoCompleteToggleMouseListener extends MouseAdapter {

  public AutoCompleteToggleMouseListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void mousePressed(MouseEvent mouseevent) {
    AutoCompleteField.togglePopupFor(owner);
  }
  private final AutoCompleteField owner;
}
