package unnamed;

import javax.swing.tree.TreeSelectionModel;

/**
 * Marker type for tree selection models.
 */
public interface SelectableTreeModel extends TreeSelectionModel {
	
}
