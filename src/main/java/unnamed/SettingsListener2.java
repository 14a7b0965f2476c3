/*
 * A marker subtype of ChangeListener4 that adds no methods.
 */
package unnamed;

public abstract interface SettingsListener2
  extends ChangeListener4
{}
