/*
 * Provides default lifecycle hooks: refreshing loads values then updates the view, updating state
 * applies it, and closing or index changes do nothing.
 */
package unnamed;

public abstract class BaseUpdatable extends BaseComponent implements ConfigComponent {

	public BaseUpdatable(Described info) {
		super(info);
	}

	public void onClosed() {
		// This default implementation does nothing.
	}
	
	public void updateState() {
		applyState();
	}
	
	public final void refreshAll() {
		refresh();
	}
	
	public void refresh() {
		loadValues();
		updateView();
	}

	public void onIndexChanged(int index) {}
	
}
