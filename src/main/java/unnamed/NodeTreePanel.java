/*
 * Tree panel of selectable nodes that reports user toggles to registered listeners as value
 * events. Each event carries the entry's source and its selected state. Programmatic selection
 * through updateNodes sets a flag so those changes are not reported, then refreshes the root when
 * the panel is loaded.
 */
package unnamed;

import javax.swing.tree.TreeNode;

public final class NodeTreePanel extends HelpTreeModel implements ComponentLink {
	private final EventDispatcher2 listeners;
	private final NodeSelectionListener selectionListener;
	// suppresses change events while the selection is set programmatically
	private boolean updating;

	public NodeTreePanel(RegistryContext context, TreeViewSink sink, Context described) {
		super(described, context, sink);
		listeners = new EventDispatcher2();
		selectionListener = new NodeSelectionListener(this, null);
		updating = false;
	}

	public final void addChangeListener(BridgeEventListener listener) {
		listeners.addListener(listener);
	}

	public final void removeChangeListener(BridgeEventListener listener) {
		listeners.removeListener(listener);
	}

	public final boolean isVisible() {
		return isLoaded();
	}

	/**
	 * Any toggle events raised inside selectMatching reach fireSelectionChange while the flag is
	 * true, so they produce no ValueEvent2.
	 */
	public final void updateNodes(NodeReference[] values) {
		updating = true;
		((NodeTreeModel)model).selectMatching(values);
		updating = false;
		if(isVisible()) {
			notifyRootChanged();
		}
	}

	public final void onStart() {
		super.onStart();
		onDataChanged();
	}

	public final void createModel() {
		// The model needs this panel so that it can attach the panel's selection listener to each
		// node it creates.
		model = new NodeTreeModel(this, null);
	}

	/**
	 * Only SelectionToggle nodes can be selectable, and only while their selected flag is set.
	 */
	public final boolean isSelectable(TreeNode node) {
		if(!(node instanceof SelectionToggle)) {
			return false;
		}

		return ((SelectionToggle) node).selected;
	}

	private void fireSelectionChange(SelectionToggle toggle) {
		if(!updating) {
			listeners.fireEvent(new ValueEvent2(this, toggle.entry.source, toggle.selected));
		}
	}

	public static NodeSelectionListener getSelectionListener(NodeTreePanel panel) {
		return panel.selectionListener;
	}

	public static void handleSelection(NodeTreePanel panel, SelectionToggle toggle) {
		panel.fireSelectionChange(toggle);
	}
}
