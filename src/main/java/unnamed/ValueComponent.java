/*
 * Describes a Swing component that shows one object value, gives the JComponent to place in a
 * layout, and reports changes to registered listeners.
 */
package unnamed;

import javax.swing.JComponent;

public interface ValueComponent
{
	public abstract void setValue(Object obj);

	public abstract Object getValue();

	public abstract JComponent getComponent();

	public abstract void addListener(ChangeListener5 changelistener);

	public abstract void removeListener(ChangeListener5 changelistener);
}
