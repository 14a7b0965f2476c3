/*
 * Forwards action events from a SelectionToggle to its owning NodeTreePanel, which turns them into
 * selection-change events.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class NodeSelectionListener implements ActionListener {
	private final NodeTreePanel owner;

	private NodeSelectionListener(NodeTreePanel panel) {
		owner = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		NodeTreePanel.handleSelection(owner, (SelectionToggle) event.getSource());
	}

	/**
	 * The token argument is ignored; construction delegates to the private one-argument
	 * constructor.
	 */
	public NodeSelectionListener(NodeTreePanel panel, NodeAccessToken token) {
		this(panel);
	}
}
