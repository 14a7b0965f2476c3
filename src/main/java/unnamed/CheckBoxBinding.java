/*
 * Adapts a FocusCheckBox to the value-component interface, exposing its selected state as a
 * Boolean and forwarding value listeners to the box.
 */
package unnamed;

import javax.swing.JComponent;

public final class CheckBoxBinding
  implements ValueComponent
{
  private final FocusCheckBox component;
  
  public CheckBoxBinding(FocusCheckBox comp)
  {
    component = comp;
  }
  
  public final void setValue(Object value)
  {
    // Only a Boolean is accepted; any other type throws ClassCastException.
    component.setSelected(((Boolean)value).booleanValue());
  }
  
  public final Object getValue()
  {
    return component.isSelected() ? Boolean.TRUE : Boolean.FALSE;
  }
  
  public final JComponent getComponent()
  {
    return component;
  }
  
  public final void addListener(ChangeListener5 listener)
  {
    component.addValueListener(listener);
  }
  
  public final void removeListener(ChangeListener5 listener)
  {
    component.removeValueListener(listener);
  }
}
