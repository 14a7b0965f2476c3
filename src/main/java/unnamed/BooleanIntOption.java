package unnamed;

/**
 * Presents an integer parameter as an on/off toggle by mapping on and off to two chosen integers.
 * Any stored value other than the off value reads as on, so with off 0 and on 1 a stored 5 reads
 * as on. Listener calls pass straight through to the wrapped parameter.
 */
public final class BooleanIntOption
  implements ToggleSwitch
{
  private final BoundedIntParam setting;
  private final int offValue;
  private final int onValue;
  
  public BooleanIntOption(BoundedIntParam setting, int offValue, int onValue)
  {
    this.setting = setting;
    this.offValue = offValue;
    this.onValue = onValue;
  }
  
  public final boolean isOn()
  {
    return setting.getValue() != offValue;
  }
  
  public final void setOn(boolean on)
  {
    setting.setValue(on ? onValue : offValue);
  }
  
  public final void addChangeListener(ChangeListener2 listener)
  {
    setting.addListener(listener);
  }
  
  public final void addListener(ChangeListener2 listener)
  {
    setting.addListener(listener);
  }
  
  public final void removeListener(ChangeListener2 listener)
  {
    setting.removeListener(listener);
  }
  
  public final String getLabel()
  {
    return setting.name;
  }
  
  public final Object getValue()
  {
    return isOn() ? Boolean.TRUE : Boolean.FALSE;
  }
  
  public final void removeChangeListener(ChangeListener2 listener)
  {
    setting.removeListener(listener);
  }
  
  /**
   * Accepts only a Boolean: another type throws ClassCastException and null throws
   * NullPointerException.
   */
  public final void setValue(Object value)
  {
    setOn(((Boolean)value).booleanValue());
  }
  
  public final String getStringValue()
  {
    return Boolean.toString(isOn());
  }
}
