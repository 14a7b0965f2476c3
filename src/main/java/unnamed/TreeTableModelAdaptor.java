/*
 * Presents the children of the first active CircuitGroup under the tree root as table rows, with
 * each TreeColumn supplying a column's type, title and key. Every read or write looks the group up
 * again, so rows follow whichever group is active at that moment. Cell values go through the tree
 * model's getCellValue and setCellValue. Table listeners are held by a TreeListener that is
 * registered on the tree only while it holds at least one table listener.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class TreeTableModelAdaptor implements TableModel {

   private TreeDataModel treeModel;
   private TreeListener treeListener;
   private final TreeColumn[] columns;

   public TreeTableModelAdaptor(TreeDataModel treeModel, final TreeColumn[] columns) {
      this.columns = columns;
      this.treeModel = treeModel;
      this.treeListener = new TreeListener(TreeTableModelAdaptor.this, this.treeModel);
   }

   private static TreePath buildPath(TreeNode data) {
      ArrayList list = new ArrayList();
      // Walks up the parents and inserts each at the front, so the path runs root first. A null
      // node gives a null path rather than an empty one.
      while (data != null) {
         list.add(0, data);
         data = data.getParent();
      }
      return list.isEmpty() ? null : new TreePath(list.toArray());
   }

   public static Object findFirstNode(TreeDataModel treeModel, boolean getActive) {
      Object found = null;
      // Only direct children of the root are searched, and the result is null when none matches.
      int childCount = treeModel.getChildCount(treeModel.getRoot());
      for (int i = 0; i < childCount; i++) {
         Object item = treeModel.getChild(treeModel.getRoot(), i);
         // This picks the first CircuitGroup whose isActive() equals getActive.
         if (item instanceof CircuitGroup && ((CircuitGroup) item).isActive() == getActive) {
            found = item;
            break;
         }
      }
      return found;
   }

   @Override
   public int getColumnCount() {
      return columns.length;
   }

   @Override
   public int getRowCount() {
      Object model = findFirstNode(treeModel, true);
      // With no active group the table has zero rows.
      return model == null ? 0 : treeModel.getChildCount(model);
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // Every cell reports editable, and writes go to the tree through setCellValue.
      return true;
   }

   @Override
   public Class getColumnClass(int column) {
      return columns[column].getType();
   }

   @Override
   public Object getValueAt(int row, int column) {
      final Object firstNode;
      if ((firstNode = findFirstNode(treeModel, true)) != null) {
         final Object rowNode = treeModel.getChild(firstNode, row);
         return treeModel.getCellValue(rowNode, columns[column].getKey());
      }
      return null;
   }

   @Override
   public void setValueAt(final Object value, final int row, final int column) {
      final Object rowNode = treeModel.getChild(findFirstNode(treeModel, true), row);
      treeModel.setCellValue(value, rowNode, columns[column].getKey());
   }

   @Override
   public String getColumnName(int column) {
      return columns[column].getTitle();
   }

   @Override
   public void addTableModelListener(TableModelListener l) {
      // The TreeListener is added to the tree with the first table listener and removed after the
      // last, so it is registered once rather than once per table listener.
      if (!treeListener.hasListeners()) {
         treeModel.addTreeModelListener(treeListener);
      }
      this.treeListener.addListener(l);
   }

   @Override
   public void removeTableModelListener(TableModelListener l) {
      this.treeListener.removeListener(l);
      if (!treeListener.hasListeners()) {
         treeModel.removeTreeModelListener(treeListener);
      }
   }

   public static TreePath toTreePath(TreeNode parent) {
      return buildPath(parent);
   }
}
