/*
 * Edits the tree column of a TreeTable with a ShiftedEditor text field whose left edge is moved
 * right past the row's indentation and node icon. When the mouse modifiers are 0 or only
 * BUTTON1_MASK, isCellEditable also passes the mouse event to the JTree, with x measured from the
 * tree column. It refuses editing for CircuitGroup and TreeItemNode nodes.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class TreeTableCellEditor extends DefaultCellEditor {

    /**
     * Contruct a TreeTableCellEditor.
     *
     * @param treeTable The TreeTable that is using the tree.
     */
    public TreeTableCellEditor(final TreeTable treeTable) {
        // ShiftedEditor's tag constructor ignores its argument, so null is enough here.
        super(new ShiftedEditor(null));
        if (treeTable == null) throw new NullPointerException();
        this.treeTable = treeTable;
    }
    @Override
    public Component getTableCellEditorComponent(final JTable table,
            final Object value,
            final boolean isSelected,
            final int row,
            final int column) {
        final Component component = super.getTableCellEditorComponent(table,
                value,
                isSelected,
                row,
                column);
        // This check runs only when assertions are enabled.
        assert this.treeTable == table;
        final JTree tree = this.treeTable.tree;
        // bounds.x is where the tree starts the row. For example, bounds.x = 40, a 16-pixel leaf
        // icon and a 4-pixel gap give an offset of 60. ShiftedEditor.reshape then turns reshape(0,
        // y, 200, h) into reshape(60, y, 140, h).
        final Rectangle bounds = tree.getRowBounds(row);
        int indent = bounds.x;
        final TreeCellRenderer treeCellRenderer = tree.getCellRenderer();
        // The icon width is added only for a DefaultTreeCellRenderer, because only that renderer
        // exposes its icons and gap.
        if (treeCellRenderer instanceof DefaultTreeCellRenderer) {
            final Object node = tree.getPathForRow(row).getLastPathComponent();
            Icon icon = null;
            // Picks the icon the same way the renderer does: the leaf icon, the open icon for an
            // expanded row, otherwise the closed icon.
            if (tree.getModel().isLeaf(node)) {
                icon = ((DefaultTreeCellRenderer) treeCellRenderer).getLeafIcon();
            }
            else if (tree.isExpanded(row)) {
                icon = ((DefaultTreeCellRenderer) treeCellRenderer).getOpenIcon();
            }
            else {
                icon = ((DefaultTreeCellRenderer) treeCellRenderer).getClosedIcon();
            }
            if (icon != null) {
                final int gap = ((DefaultTreeCellRenderer) treeCellRenderer).getIconTextGap();
                final int iconWith = icon.getIconWidth();
                final int width = gap + iconWith;
                indent += width;
            }
        }
        final ShiftedEditor editor = (ShiftedEditor) component;
        ShiftedEditor.setOffset(editor, indent);
        if (value instanceof ResourceNode) {
            final int defaultIndex = ((ResourceNode) value).getDefaultIndex();
            // For a ResourceNode, the editor's maximum length is taken from the node's default
            // index.
            editor.setMaxLength(defaultIndex);
        }
        return component;
    }
    @Override
    public boolean isCellEditable(final EventObject event) {
        if (event instanceof MouseEvent) {
            final MouseEvent me = (MouseEvent) event;
            // a plain or left click is also passed on to the tree, moved into the tree column
            if (me.getModifiers() == 0 || me.getModifiers() == InputEvent.BUTTON1_MASK) {
                // Searches from the last column down and uses the first one whose class is
                // TreeTableModel. Its x from row 0 shifts the event into tree coordinates.
                for (int i = this.treeTable.getColumnCount() - 1; i >= 0; --i) {
                    if (this.treeTable.getColumnClass(i) == TreeTableModel.class) {
                        final JTree node = this.treeTable.tree;
                        final MouseEvent newME = new MouseEvent(node,
                                me.getID(),
                                me.getWhen(),
                                me.getModifiers(),
                                me.getX() - this.treeTable.getCellRect(0, i, true).x,
                                me.getY(),
                                me.getClickCount(),
                                me.isPopupTrigger());
                        node.dispatchEvent(newME);
                        break;
                    }
                }
            }
            // For a mouse event, whether editing is allowed depends on the node in the row under
            // the pointer.
            return isSelectableNode(this.treeTable.getNodeForRow(this.treeTable.rowAtPoint(me.getPoint())));
        }
        // Any other event is judged by the node currently selected in the tree.
        final TreePath selectedTreePath = this.treeTable.tree.getSelectionPath();
        final Object selectedElement = selectedTreePath.getLastPathComponent();
        return isSelectableNode(selectedElement);
    }
    private static boolean isSelectableNode(final Object selectedElement) {
        return !(selectedElement instanceof CircuitGroup || selectedElement instanceof TreeItemNode);
    }
    private final TreeTable treeTable;
}
