package unnamed;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface TreeSelector extends ChangeListener4 {

	TreeModel getTreeModel();
	void reloadTree();
	TreePath[] getSelectionPaths();
	TreePath  getPathForItem(Object item);
	/**
	 * Both path lookups take an item object, despite this method's name.
	 */
	TreePath  getPathForRow(Object item);
	boolean   isSelectionEmpty();  
	void      setSelectedItem(Object item);
	boolean   isItemVisible(Object item);

}
