/*
 * Timer callback for ComponentBoundsSync: stops the timer so each burst of events is handled once,
 * then hands the component's current bounds to the source's applyBounds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DebounceListener implements ActionListener {

	private final ComponentBoundsSync owner;

	@Override
	public final void actionPerformed(ActionEvent e) {
		ComponentBoundsSync.getTimer(this.owner).stop();
		ComponentBoundsSync.getSource(this.owner).applyBounds(
			ComponentBoundsSync.getComponent(this.owner).getBounds());
		// fires every 500 ms while resizing, so 1200 ticks are ten minutes
		assert ComponentBoundsSync.incrementResizeCount(this.owner) < 20 * 60
			: "Warning: More than ten minutes of constant resizing detected!";
	}

	public DebounceListener(ComponentBoundsSync owner) {
		super();
		this.owner = owner;
	}

}
