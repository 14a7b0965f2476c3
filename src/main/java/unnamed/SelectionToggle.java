/*
 * Holds a selected flag for a tracked entry and notifies action listeners when the flag changes.
 * setSelected fires only on a real change, and every notification reuses one ActionEvent with id
 * 1001 (ACTION_PERFORMED) and an empty command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SelectionToggle extends ToggleBase {
  private final ActionEventDispatcher listeners = new ActionEventDispatcher();
  private final ActionEvent changeEvent = new ActionEvent(this, 1001, "");
  public boolean selected;

  public SelectionToggle(TrackedEntry entry, boolean initialSelected) {
    super(entry);
    this.selected = initialSelected;
  }

  final public void setSelected(boolean value) {
    if (selected != value) {
      selected = value;
      fireChange();
    }
  }

  final public void addActionListener(ActionListener listener) {
    listeners.addListener(listener);
  }

  private void fireChange() {
    listeners.fireEvent(changeEvent);
  }
}
