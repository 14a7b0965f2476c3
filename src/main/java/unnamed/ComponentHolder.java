/*
 * Setting model that supplies an AWT component and reports whether it is visible and modified.
 */
package unnamed;

import java.awt.Component;

public interface ComponentHolder extends SettingModel, ValueSink, Base {
	Component getComponent();

	boolean isVisible();

	boolean isModified();
}
