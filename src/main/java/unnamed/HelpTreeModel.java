/*
 * Backs a help-topic tree. On the first start it copies entries from the registry source into an
 * EntryTreeModel, and selecting a node opens the help topic for that node's event OID through the
 * help subsystem. It listens to the settings source between onStart and onPause, and changes there
 * rerun updateState, which recomputes readiness and passes every tracked entry to that source. The
 * tree counts as visible only after the one-time load and while both sources are visible. The
 * navigation methods walk the tree in preorder and pick nodes whose entry has its flag set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import wmt.common.framework.EventOID;

import wmt.common.app.HelpSubsystem;

public class HelpTreeModel extends ViewLifecycleAdapter
implements TreeSelector, ValueChangeListener2 {

    public EntryTreeModel model;
    public RegistryContext sourceA = null;
	public SettingsVisitor sourceB = null;

    private boolean loaded = false;
    private boolean ready = false;

    private HelpSubsystem helpSubsystem = null;

    public HelpTreeModel(Context eh, RegistryContext registryContext, SettingsVisitor d) {
        super(eh);
        Checks.requireNonNull(registryContext, d);
        // createModel is public and not final, so a subclass may supply another model. It runs
        // before either source is stored.
        createModel();
		this.sourceA = registryContext;
		this.sourceB = d;
		bind((DataBinder) this.sourceA, false);
		bind((DataBinder) this.sourceB, false);

        // The help subsystem is fetched once and used for every topic lookup and display.
        helpSubsystem = HelpManager.getHelpSubsystem();
    }

    public final TreeModel getTreeModel() {
        assert model != null;
        return model;
    }

    public final void reloadTree() {
        model.refreshNodes();
        fireStop();
    }

    @Override
    public boolean isVisible() {
        return loaded && ready;
    }

    /**
     * After this call, the next onStart copies the registry into the model again and reloads the
     * tree.
     */
    public final void resetLoaded() {
        loaded = false;
    }

    public void createModel() {
        model = new EntryTreeModel();
    }

    @Override
    public void onStart() {
        // The flag records whether this start made the copy, so updateState reloads the tree only
        // after a fresh copy.
        boolean flag = false;
		if (!loaded) {
			sourceA.getRegistry().copyTo(model);
            loaded = true;
            flag = true;
        }
		// The listener is added on every start and removed in onPause, so changes are tracked only
		// while the view is started.
		sourceB.addListener(this);
        updateState(flag);
        super.onStart();
    }

    public final void onDataChanged() {
        notifyRootChanged();
        notifyChildrenChanged();
    }

    @Override
    public final void onPause() {
		sourceB.removeListener(this);
    }

    public final void notifyRootChanged() {
        model.nodeChanged((TreeNode) model.getRoot());
    }

    /** Tells the tree's listeners that the nodes under the root may have changed. */
    public final void notifyChildrenChanged() {
        if (model.getRoot() != null) {
            model.nodeStructureChanged((TreeNode) model.getRoot());
        }
    }

    /** True once the tree was copied from its source (the first start). */
    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Change events from any source other than the settings source are ignored.
     */
    public final void onValueChanged(ChangeEvent3 event) {
		if (event.getSource() == sourceB) {
            updateState(false);
            notifyRootChanged();
        }
    }

    /**
     * A node counts as visible only when the help subsystem knows the topic id for its entry's
     * source OID. The argument must be a HelpNode.
     */
    public final boolean isItemVisible(Object o) {
        boolean retVal = false;
        HelpNode node = (HelpNode) o;
		EventOID oid = node.entry.getSource();
        if (helpSubsystem.doesTopicIdExist(oid)) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Returns whether the help subsystem has a help set. setSelectedItem uses the same test to
     * choose between showing a topic and showing a warning.
     */
    public final boolean isSelectionEmpty() {
        return helpSubsystem.doesHelpSetExist();
    }

    public final void setSelectedItem(Object o) {
        if (helpSubsystem.doesHelpSetExist()) {
            HelpNode node = (HelpNode) o;
            EventOID oid = node.entry.getSource();
            helpSubsystem.showEventOID(oid);
        } else {
            helpSubsystem.showWarningMessage();
        }
    }

    /**
     * Updates readiness and fires a stop when something changed. For example, if ready was false
     * and both sources become visible, ready flips to true and a stop is fired. Whenever the
     * settings source is visible, every entry is handed to it and a stop is fired, even when
     * readiness did not change.
     */
    private void updateState(boolean flag) {
		boolean flag1 = sourceA.isVisible() && sourceB.isVisible();
        boolean flag2 = false;
        if (ready != flag1) {
            ready = flag1;
            flag2 = true;
        }
		if (sourceB.isVisible()) {
            TrackedEntry entries[] = model.getItems();
            for (int i = 0; i < entries.length; i++) {
				sourceB.handle(entries[i]);
            }
            if (flag) {
                reloadTree();
            }
            flag2 = true;
        }
        if (flag2) {
            fireStop();
        }
    }

    /**
     * Only a HelpNode whose entry is non-null and has its flag set can be selected.
     */
    public boolean isSelectable(TreeNode treenode) {

        if (!(treenode instanceof HelpNode)) {
            return false;
        }
        HelpNode node = (HelpNode) treenode;
        TrackedEntry entry = node.entry;
        if (entry != null && entry.hasFlag()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The preorder walk visits the root first and then each subtree depth-first, so the paths come
     * out in display order.
     */
    public final TreePath[] getSelectionPaths() {
        ArrayList list = new ArrayList(0);
        for (Enumeration enumeration = ((DefaultMutableTreeNode) model.getRoot()).preorderEnumeration(); enumeration.hasMoreElements();) {
            TreeNode treenode = (TreeNode) enumeration.nextElement();
            if (isSelectable(treenode)) {
                list.add(new TreePath(model.getPathToRoot(treenode)));
            }
        }

        TreePath paths[] = null;
        paths = new TreePath[list.size()];
        for (int i = 0; i < list.size(); i++) {
            paths[i] = (TreePath) list.get(i);
        }
        return paths;
    }

    /**
     * Returns the first selectable node after obj in preorder. A null obj matches at once, giving
     * the first selectable node in the tree. For example, with the order A, B, C, where B equals
     * obj and C is selectable, the result is C's path. If no selectable node follows obj, the
     * result is null.
     */
    public final TreePath getPathForItem(Object obj) {
        TreePath result = null;
        boolean matched = obj == null;
        Enumeration enumeration = ((DefaultMutableTreeNode) model.getRoot()).preorderEnumeration();
        do {
            if (!enumeration.hasMoreElements()) {
                break;
            }
            HelpNode node = (HelpNode) enumeration.nextElement();
            if (node == null) {
                continue;
            }
            if (!matched && node.equals(obj)) {
                matched = true;
                continue;
            }
            if (matched && isSelectable(node)) {
                result = new TreePath(model.getPathToRoot(node));
                break;
            }
        } while (true);
        return result;
    }

    @Override
    public final TreePath getPathForRow(Object obj) {
        TreePath result = null;
        boolean matched = obj == null;
        Enumeration enumeration = ((DefaultMutableTreeNode) model.getRoot()).preorderEnumeration();
        do {
            if (!enumeration.hasMoreElements()) {
                break;
            }
            HelpNode treenode = (HelpNode) enumeration.nextElement();
            if (treenode == null) {
                continue;
            }
            if (!matched && treenode.equals(obj)) {
                break;
            }
            if (isSelectable(treenode)) {
                result = new TreePath(model.getPathToRoot(treenode));
            }
        } while (true);
        return result;
    }

}
