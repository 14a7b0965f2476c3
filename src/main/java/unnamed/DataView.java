/*
 * Contract for a view that takes data, exposes a Swing component and refreshes.
 */
package unnamed;

import javax.swing.JComponent;

public abstract interface DataView {
	void setData(Object data);
	JComponent getComponent();
	void refresh();
}
