/*
 * Tree model whose nodes are SelectionToggle check nodes. Each node is wired, when created, to the
 * panel's shared selection listener.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.tree.MutableTreeNode;

public final class NodeTreeModel extends EntryTreeModel {
	private final NodeTreePanel panel;

	private NodeTreeModel(NodeTreePanel panel) {
		this.panel = panel;
	}

	public final MutableTreeNode createNode(TrackedEntry entry) {
		SelectionToggle node;
		(node = new SelectionToggle(entry, false)).addActionListener(NodeTreePanel.getSelectionListener(panel));
		return node;
	}

	private void clearSelection() {
		for(Iterator iterator = nodesByKey.values().iterator(); iterator.hasNext();) {
			SelectionToggle node;
			(node = (SelectionToggle) iterator.next()).setSelected(false);
		}
	}

	/**
	 * Clears every toggle first, then selects those whose key is present. References with unknown
	 * keys are skipped, and an empty array leaves nothing selected.
	 */
	public final void selectMatching(NodeReference[] values) {
		clearSelection();
		for(int i = 0; i < values.length; i++) {
			if(nodesByKey.containsKey(values[i].key)) {
				SelectionToggle node;
				(node = (SelectionToggle) nodesByKey.get(values[i].key)).setSelected(true);
			}
		}
	}

	public NodeTreeModel(NodeTreePanel panel, NodeAccessToken token) {
		this(panel);
	}
}
