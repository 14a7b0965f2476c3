package unnamed;

import javax.swing.tree.TreeModel;

/**
 * A tree whose nodes also hold cell values, one per column key, so that the children of a node
 * can be shown as table rows.
 */
public interface TreeDataModel extends TreeModel {
    Object getCellValue(Object node, Object key);

    void setCellValue(Object value, Object node, Object key);
}
