/*
 * A combo box editor backed by a BoundedTextField; it forwards action listeners to the field and
 * reports the field's text as the edited item. BigDecimal items are shown with the owner's
 * DecimalFormat, and other items with toString.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.ComboBoxEditor;

public final class NumericComboBoxEditor
  implements ComboBoxEditor
{
  private final BoundedTextField textField;
  private final NumericComboBox owner;
  
  public NumericComboBoxEditor(NumericComboBox owner, ChangeListener5 listener)
  {
    this.owner = owner;
    textField = new BoundedTextField();
    textField.addValueListener(listener);
  }
  
  public final void selectAll()
  {
    textField.selectAll();
    textField.requestFocusInWindow();
  }
  
  public final Component getEditorComponent()
  {
    return textField;
  }
  
  public final void addActionListener(ActionListener listener)
  {
    textField.addActionListener(listener);
  }
  
  public final void removeActionListener(ActionListener listener)
  {
    textField.removeActionListener(listener);
  }
  
  public final Object getItem()
  {
    return textField.getText();
  }
  
  public final void setItem(Object item)
  {
    // A null item stays null, so the field is given null text.
    String numStr = item == null ? null : item instanceof BigDecimal ? NumericComboBox.getFormat(owner).format(item) : item.toString();
    // While the popup is showing, setTextSilently is used instead of setText.
    if (owner.isPopupVisible()) {
      textField.setTextSilently(numStr);
    } else {
      textField.setText(numStr);
    }
  }
}
