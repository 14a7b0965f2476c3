/*
 * Builds a Swing tree of TrackedEntry items, wrapping each in a node from createNode and linking
 * it under the node already registered for its source's parent. nodesByKey indexes nodes by source
 * so that parents can be found, nodesById indexes them by version, and maxId keeps the highest
 * version seen. Items must arrive parents-first; an item whose parent is not registered is
 * dropped. copyTo replays the tree in pre-order into another model so that this order holds, and
 * refreshNodes marks every entry saved and redraws its node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class EntryTreeModel
        extends DefaultTreeModel {
    /**
     * Keyed by each item's source. When it is empty, the next item added becomes the root.
     */
    public final HashMap nodesByKey = new HashMap();
    /**
     * Keyed by Integer version. Two items with equal versions leave only the later node here, and
     * getItems and refreshNodes see only what is here.
     */
    private final HashMap nodesById = new HashMap();
    private int maxId = 0;

    public EntryTreeModel() {
        // The empty placeholder root is replaced by the first item added.
        super(new DefaultMutableTreeNode(), false);
        // Leaf status comes from the child count, not from each node's allowsChildren flag.
        setAsksAllowsChildren(false);
    }

    public final TrackedEntry[] getItems() {
        final List result = new ArrayList();

        // Results follow HashMap iteration order, not tree order.
        for (final Iterator it = nodesById.values().iterator(); it.hasNext(); ) {
            final ToggleBase nextNode = (ToggleBase) it.next();
            result.add(nextNode.entry);
        }

        final TrackedEntry[] array = new TrackedEntry[result.size()];
        result.toArray(array);
        return array;
    }

    public final void clear() {
        setRoot(null);
        nodesById.clear();
        nodesByKey.clear();
        maxId = 0;
    }

    public final void addItem(final TrackedEntry item) {
        if (item == null) {
            throw new NullPointerException();
        }

        final MutableTreeNode newNode = createNode(item);

        boolean success = false;

        // Example: right after clear(), the first item becomes the root whatever its parent key
        // is.
        if (nodesByKey.size() == 0) {
            // First entry, nothing else to do
            setRoot(newNode);
            success = true;
        } else {
            // Identify parent using parent key
            final MutableTreeNode parent = (MutableTreeNode) nodesByKey.get(item.getSource().getParent());

            if (parent != null) {
                insertNodeInto(newNode, parent, parent.getChildCount());
                success = true;
            } // Otherwise it's a broken table, ignore it.
        }

        if (success) {
            nodesByKey.put(item.getSource(), newNode);
            nodesById.put(new Integer(item.getVersion()), newNode);

            if (item.getVersion() > maxId) {
                maxId = item.getVersion();
            }
        }
    }

    public MutableTreeNode createNode(final TrackedEntry item) {
        // Overridable factory. getItems, refreshNodes and copyNode cast every node to ToggleBase,
        // so overrides must return that type.
        return new ToggleBase(item);
    }

    public final void copyTo(final EntryTreeModel target) {
        target.clear();
        copyNode((MutableTreeNode) getRoot(), target);
    }

    public final void refreshNodes() {
        for (final Iterator it = nodesById.values().iterator(); it.hasNext(); ) {
            final ToggleBase node = (ToggleBase) it.next();
            node.entry.markSaved();
            nodeChanged(node);
        }
    }

    private void copyNode(final TreeNode sourceNode, final EntryTreeModel target) {
        // The placeholder root of a model that has no items is not a ToggleBase, so only its
        // children are copied.
        if (sourceNode instanceof ToggleBase) {
            target.addItem(((ToggleBase) sourceNode).entry);
        }

        // Copy the children of the source node
        if (sourceNode.getChildCount() >= 0) {
            for (final Enumeration enumeration = sourceNode.children(); enumeration.hasMoreElements(); ) {
                final TreeNode nextElement = (TreeNode) enumeration.nextElement();
                // Pre-order recursion adds each parent before its children, which addItem needs to
                // find the parent.
                copyNode(nextElement, target);
            }
        }
    }
}
