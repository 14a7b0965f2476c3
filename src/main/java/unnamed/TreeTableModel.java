package unnamed;

import javax.swing.tree.TreeModel;

/**
 * A tree whose nodes have columns: a TreeTable shows one row per visible node, the tree itself in
 * the column whose class is TreeTableModel.class.
 */
public interface TreeTableModel extends TreeModel
{
    int getColumnCount();

    String getColumnName(int column);

    /** The class of the column's values; TreeTableModel.class for the tree column. */
    Class getColumnClass(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object value, Object node, int column);
}
