package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A table showing a TreeTableModel: one row per visible node of the tree, the tree drawn in the
 * column whose class is TreeTableModel.class (edited with a TreeTableCellEditor), the other
 * columns the node's values. The tree and the table share one selection. A model that is a
 * PortProvider gives its columns their renderers and editors; list columns of a Qw offer each row
 * the model's choices for its node.
 */
public class TreeTable extends SizingTable
{
    /** The tree drawn in the tree column. */
    public final JTree tree;
    private final TreeTableModel model;
    private final Rows rows = new Rows();
    private boolean selecting;

    public TreeTable(TreeTableModel model)
    {
        this(model, null);
    }

    /**
     * @param selection the tree's selection model (its list selection model is the table's when
     *        it is a TreeSelectionGuard), or null for a plain one
     */
    public TreeTable(TreeTableModel model, TreeSelectionModel selection)
    {
        Checks.requireNonNull(model);
        this.model = model;
        tree = new RowTree(model);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        if (selection != null)
            tree.setSelectionModel(selection);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setModel(rows);
        if (selection instanceof TreeSelectionGuard)
            setSelectionModel(((TreeSelectionGuard) selection).getListSelectionModel());
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                selectTreeRow();
            }
        });
        tree.addTreeExpansionListener(new TreeExpansionListener()
        {
            public void treeExpanded(TreeExpansionEvent event)
            {
                rows.fireTableDataChanged();
            }

            public void treeCollapsed(TreeExpansionEvent event)
            {
                rows.fireTableDataChanged();
            }
        });
        model.addTreeModelListener(new TreeModelListener()
        {
            public void treeNodesChanged(TreeModelEvent e)
            {
                rows.fireTableRowsUpdated(0, Math.max(0, getRowCount() - 1));
            }

            public void treeNodesInserted(TreeModelEvent e)
            {
                structureChanged();
            }

            public void treeNodesRemoved(TreeModelEvent e)
            {
                structureChanged();
            }

            public void treeStructureChanged(TreeModelEvent e)
            {
                structureChanged();
            }
        });
        setRowHeight(Math.max(getRowHeight(), 18));
        setIntercellSpacing(new java.awt.Dimension(0, 0));
        setShowGrid(false);
        configureColumns();
        tree.setRowHeight(getRowHeight());
        expandAll();
    }

    /** The node shown in a row, or null. */
    public final Object getNodeForRow(int row)
    {
        TreePath path = tree.getPathForRow(row);
        return path == null ? null : path.getLastPathComponent();
    }

    /** Shows every node. */
    public final void expandAll()
    {
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
        rows.fireTableDataChanged();
    }

    public final Class getColumnClass(int column)
    {
        return model == null ? Object.class : rows.getColumnClass(convertColumnIndexToModel(column));
    }

    public TableCellRenderer getCellRenderer(int row, int column)
    {
        if (getColumnClass(column) == TreeTableModel.class)
            return (TableCellRenderer) tree;
        return super.getCellRenderer(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column)
    {
        if (getColumnClass(column) == TreeTableModel.class)
            return treeEditor;
        return super.getCellEditor(row, column);
    }

    private final TreeTableCellEditor treeEditor = new TreeTableCellEditor(this);

    private void structureChanged()
    {
        rows.fireTableDataChanged();
        expandAll();
    }

    /**
     * The renderers and editors of the model's port columns; list columns take the node's choices,
     * and the rows are as high as their editors.
     */
    private void configureColumns()
    {
        if (!(model instanceof PortProvider))
            return;
        new ColumnRenderers().configureColumns((PortProvider) model, this);
        if (!(model instanceof Qw))
            return;
        for (int column = 0; column < getColumnCount(); column++)
        {
            TableCellEditor editor = getColumnModel().getColumn(column).getCellEditor();
            if (editor instanceof ComboBoxCellEditor)
            {
                ((ComboBoxCellEditor) editor).optionProvider = new CellDataSource()
                {
                    public Object[] getValuesRange(int col, int row)
                    {
                        Object items = ((Qw) model).getPortItems(getNodeForRow(row), convertColumnIndexToModel(col));
                        return items instanceof Object[] ? (Object[]) items : new Object[0];
                    }
                };
                setRowHeight(Math.max(getRowHeight(),
                        ((ComboBoxCellEditor) editor).getComponent().getPreferredSize().height));
            }
        }
    }

    /** A row chosen in the table selects its node in the tree. */
    private void selectTreeRow()
    {
        if (selecting)
            return;
        int row = getSelectedRow();
        if (row < 0)
            return;
        TreePath path = tree.getPathForRow(row);
        if (path == null || path.equals(tree.getSelectionPath()))
            return;
        selecting = true;
        try
        {
            tree.setSelectionPath(path);
        }
        finally
        {
            selecting = false;
        }
    }

    /** The rows of the table: the visible nodes of the tree. */
    private final class Rows extends AbstractTableModel
    {
        public int getRowCount()
        {
            return tree.getRowCount();
        }

        public int getColumnCount()
        {
            return model.getColumnCount();
        }

        public String getColumnName(int column)
        {
            String name = model.getColumnName(column);
            return name == null ? "" : name;
        }

        public Class getColumnClass(int column)
        {
            Class type = model.getColumnClass(column);
            return type == null ? Object.class : type;
        }

        public Object getValueAt(int row, int column)
        {
            Object node = getNodeForRow(row);
            return node == null ? null : model.getValueAt(node, column);
        }

        public boolean isCellEditable(int row, int column)
        {
            Object node = getNodeForRow(row);
            return node != null && model.isCellEditable(node, column);
        }

        public void setValueAt(Object value, int row, int column)
        {
            Object node = getNodeForRow(row);
            if (node != null)
                model.setValueAt(value, node, column);
        }
    }

    /** The tree as the renderer of the tree column: it paints the one row asked for. */
    private final class RowTree extends JTree implements TableCellRenderer
    {
        private int visibleRow;

        RowTree(TreeTableModel model)
        {
            super(model);
        }

        public void setBounds(int x, int y, int w, int h)
        {
            super.setBounds(x, 0, w, TreeTable.this.getHeight());
        }

        public void paint(Graphics g)
        {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }
}
