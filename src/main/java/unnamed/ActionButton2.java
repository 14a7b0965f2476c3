/*
 * A Swing button that copies its label, icon, enabled state, tooltip and mnemonic from an Action.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionButton2 extends JButton {

	public ActionButton2() {
	}

	public ActionButton2(Action a) {
		this();
		setAction(a);
	}

	public void configurePropertiesFromAction(Action a) {
		if (a != null) {
			// The action's "ShortName" value is used as the label when present; otherwise its
			// "Name" is used.
			setText((String) (a.getValue("ShortName") == null ? a.getValue("Name") : a.getValue("ShortName")));
			setIcon((Icon) a.getValue("SmallIcon"));
			setEnabled(a.isEnabled());
			setToolTipText((String) a.getValue("ShortDescription"));
			Integer m;
			if ((m = (Integer) a.getValue("MnemonicKey")) != null)
				setMnemonic(m.intValue());
		} else {
			// With no Action, the text, icon and tooltip are cleared and the button is left
			// enabled.
			setText(null);
			setIcon(null);
			setEnabled(true);
			setToolTipText(null);
		}
	}
}
