/*
 * Forwards tree model events to table model listeners, but only events on the first active
 * CircuitGroup under the root. The path of that group is cached and refreshed on every event. Each
 * child index in a matching insert, change or remove event becomes a one-row table event of the
 * same kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Turns tree events on the tracked group's children into per-row table events.
 */
public final class TreeListener implements TreeModelListener {

   private Collection listeners = new ArrayList();
   private final TableModel table;
   private final TreeDataModel treeModel;
   /**
    * Path of the tracked group, set at construction and refreshed by isIgnored. It can be null
    * when no active group exists.
    */
   private TreePath lastPath;

   public TreeListener(TableModel table, TreeDataModel treeModel) {
      this.table = table;
      this.treeModel = treeModel;
      this.lastPath = TreeTableModelAdaptor.toTreePath((TreeNode) TreeTableModelAdaptor.findFirstNode(this.treeModel, true));
   }

   @Override
   public void treeNodesChanged(TreeModelEvent e) {
      dispatch(e, TableModelEvent.UPDATE);
   }

   private void dispatch(TreeModelEvent e, int type) {
      // isIgnored runs first because it refreshes lastPath, so the equality check compares against
      // the current group's path. Events on the group's ancestors pass isIgnored but fail here.
      if (isIgnored(e) || !e.getTreePath().equals(lastPath)) {
         return;
      }
      final int[] indices = e.getChildIndices();
      if (indices == null) {
         return;
      }
      for (Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
         TableModelListener next = (TableModelListener) iterator.next();
         // Each listener gets one event per child index, with that index as both first and last
         // row and column -1 for all columns.
         for (int i = 0; i < indices.length; i++) {
            next.tableChanged(new TableModelEvent(table, indices[i], indices[i], -1, type));
         }
      }
   }

   private boolean isIgnored(TreeModelEvent e) {
      TreePath oldPath = lastPath;
      TreePath newPath = TreeTableModelAdaptor.toTreePath((TreeNode) TreeTableModelAdaptor.findFirstNode(this.treeModel, true));
      // An event counts if it touches either the new path or the previously cached one, so an
      // event on a group that has just become inactive still counts. lastPath keeps its old value
      // when no active group is found.
      boolean related = isRelated(e, newPath) || isRelated(e, oldPath);
      if (newPath != null) {
         lastPath = newPath;
      }
      return !related;
   }

   private static boolean isRelated(TreeModelEvent e, TreePath oldPath) {
      boolean related;
      if (oldPath == null) {
         return false;
      }
      // True when the event path is the group's path or one of its ancestors, such as the root.
      related = e.getTreePath().isDescendant(oldPath) || e.getTreePath().equals(oldPath);
      return related;
   }

   @Override
   public void treeNodesInserted(TreeModelEvent e) {
      dispatch(e, TableModelEvent.INSERT);
   }

   @Override

   public void treeNodesRemoved(TreeModelEvent e) {
      dispatch(e, TableModelEvent.DELETE);
   }

   @Override
   public void treeStructureChanged(TreeModelEvent e) {
      if (isIgnored(e)) {
         return;
      }
      // Structure changes are not forwarded to the table listeners. A related one only prints a
      // line.
      System.out.println("TributaryTableModelAdaptor$MyTreeModelListener.treeStructureChanged");
   }

   public boolean hasListeners() {
      return !listeners.isEmpty();
   }

   public void addListener(TableModelListener l) {
      this.listeners.add(l);
   }

   public void removeListener(TableModelListener l) {
      this.listeners.remove(l);
   }
}
