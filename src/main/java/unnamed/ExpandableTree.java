/*
 * A JTree whose enabled state and painting go through an OverlayPainter, with helpers to read the
 * selected node and to collapse or expand nodes. setEnabled and paint are routed to the delegate,
 * while setBusy and paint2 reach the JTree versions. The collapse and expand helpers work only
 * when the model is a DefaultTreeModel rooted at a DefaultMutableTreeNode.
 */
package unnamed;

import java.awt.Graphics;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class ExpandableTree extends JTree implements PaintTarget {

   private OverlayPainter paintDelegate = new OverlayPainter(this, 1);

   @Override
   public void setEnabled(boolean z) {
      paintDelegate.setEnabled(z);
   }

   @Override
   public void setBusy(boolean enabled) {
      super.setEnabled(enabled);
   }

   @Override
   public void paint(Graphics g) {
      paintDelegate.paint(g);
   }

   @Override
   public void paint2(Graphics g) {
      super.paint(g);
   }

   /**
    * Returns the last component of the selection path, or null when nothing is selected.
    */
   public Object getSelectedNode() {
      Object node = null;
      TreePath path;

      if ((path = getSelectionPath()) != null) {
         node = path.getLastPathComponent();
      }

      return node;
   }

   /**
    * Does nothing unless the model is a DefaultTreeModel whose root is a DefaultMutableTreeNode.
    */
   public void collapseAll() {
      Object root;
      DefaultTreeModel model;

      if (getModel() instanceof DefaultTreeModel) {
         model = (DefaultTreeModel) getModel();

         if ((root = model.getRoot()) != null) {

            if (root instanceof DefaultMutableTreeNode) {

               // The depth-first enumeration visits children before their parents, so each node's
               // descendants are collapsed before the node itself.
               for (Enumeration e = ((DefaultMutableTreeNode) root).depthFirstEnumeration(); e
                     .hasMoreElements();) {
                  TreeNode node = (TreeNode) e.nextElement();
                  TreePath path = new TreePath(model.getPathToRoot(node));
                  collapsePath(path);
               }
            }
         }
      }
   }

   /* Expands every node whose path is shorter than the given depth; a negative depth expands all. */
   public void expandToDepth(int depth) {
      Object root;
      DefaultTreeModel model;

      if (getModel() instanceof DefaultTreeModel) {
         model = (DefaultTreeModel) getModel();

         if ((root = model.getRoot()) != null) {

            if (root instanceof DefaultMutableTreeNode) {

               for (Enumeration e = ((DefaultMutableTreeNode) root).preorderEnumeration(); e
                     .hasMoreElements();) {
                  TreeNode node = (TreeNode) e.nextElement();
                  TreePath path = new TreePath(model.getPathToRoot(node));

                  // The root's path has a count of 1, so depth 2 expands only the root and depth 3
                  // also expands its children. Preorder order expands each parent before its
                  // children.
                  if ((path.getPathCount() < depth) || (depth < 0)) {
                     expandPath(path);
                  }
               }
            }
         }
      }
   }
}
