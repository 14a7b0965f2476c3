/*
 * Accepts the current selection when the popup list is double-clicked; single clicks are left to
 * the list's own selection handling.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class AutoCompleteListClickListener extends MouseAdapter {

  public AutoCompleteListClickListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void mouseClicked(MouseEvent mouseevent) {
    if (mouseevent.getClickCount() == 2)
      AutoCompleteField.acceptSelectionFor(owner);
  }
  private final AutoCompleteField owner;
}
