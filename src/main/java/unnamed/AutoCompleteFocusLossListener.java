/*
 * Closes the completion popup when focus moves to a component outside both the completion field
 * and its popup panel; moves among its own parts keep it open.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class AutoCompleteFocusLossListener extends FocusAdapter {

  private AutoCompleteFocusLossListener(AutoCompleteField completionField) {
    owner = completionField;
  }

  public final void focusLost(FocusEvent focusEvent) {
    if (!isInsideField(focusEvent.getOppositeComponent()))
      AutoCompleteField.hidePopupFor(owner);
  }

  /**
   * A null opposite component, as when focus leaves the window, matches neither ancestor check, so
   * the popup closes.
   */
  private boolean isInsideField(Component component) {
    return owner.isAncestorOf(component) || AutoCompleteField.getPopupPanel(owner).isAncestorOf(component);
  }
  private final AutoCompleteField owner;

  public AutoCompleteFocusLossListener(AutoCompleteField autoCompleteField, AutoCompleteFocusRequestListener ignored) {
    this(autoCompleteField);
  }
}
