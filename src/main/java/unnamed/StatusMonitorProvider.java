/*
 * Describes a status monitoring page that reports itself as disabled, sits at slot 10 and builds
 * one status table per module: first for the given root module, then one for each of its direct
 * children. Every table is built with the same status attributes, the constant 500 and the
 * columnIds array. Only the isChild flag differs between the root and its children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StatusMonitorProvider implements PortDescriptor {
    public StatusMonitorProvider(final ModuleNode root,
            final TableRegistry permissionChecker) {
        this.registry = permissionChecker;
        this.module = root;
    }
    public final String getName() {
        return Messages.get("COMMON_STATUS");
    }
    public final String getDescription() {
        return Messages.get("PERF_STATUS_MON");
    }
    public final boolean isEnabled() {
        return false;
    }
    public final int getSlot() {
        return 10;
    }
    /**
     * For example, a root with two children gives an array of three groups, with the root first.
     */
    public final ChildGroup[] getEntries(final StyleSource styleSource) {
        final List nodes = new ArrayList();
        nodes.add(this.createEntry(this.module, false, styleSource));
        final ModuleNode[] children = this.module.getChildren();
        for (int i = 0; i < children.length; ++i) {
            nodes.add(this.createEntry(children[i], true, styleSource));
        }
        return (ChildGroup[]) nodes.toArray(new ChildGroup[0]);
    }
    private ChildGroup createEntry(final ModuleNode moduleNode,
            final boolean isChild,
            final StyleSource styleSource) {
        return new StatusTableBuilder(moduleNode,
                styleSource,
                this.registry,
                Attributes.STATUS_TABLE,
                Attributes.STATUS_ROW_ID,
                Attributes.STATUS_NAME,
                Attributes.STATUS_VALUE,
                Attributes.STATUS_SEVERITY,
                Attributes.STATUS_DESCRIPTION,
                isChild,
                500,
                StatusMonitorProvider.columnIds).build();
    }
    private final ModuleNode module;
    private final TableRegistry registry;
    /**
     * Passed unchanged to every table builder.
     */
    private static final int[] columnIds =
        {
                1, 13, 4, 2, 5, 25 };
}
