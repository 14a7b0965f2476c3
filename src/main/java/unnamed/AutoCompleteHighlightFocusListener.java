/*
 * Sets the completion field's text input to one theme colour while it holds focus and to another
 * when focus leaves, both looked up by name.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class AutoCompleteHighlightFocusListener extends FocusAdapter {

  public AutoCompleteHighlightFocusListener(AutoCompleteField autoCompleteField) {
    owner = autoCompleteField;
  }

  public final void focusGained(FocusEvent focusevent) {
    AutoCompleteField.getInputField(owner).setBackground(kr.getColor("PrimaryThree"));
  }

  public final void focusLost(FocusEvent focusevent) {
    AutoCompleteField.getInputField(owner).setBackground(kr.getColor("SecondaryThree"));
  }
  private final AutoCompleteField owner;
}
