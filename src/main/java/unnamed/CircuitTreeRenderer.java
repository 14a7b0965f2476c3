/*
 * Renders the nodes of a circuit tree: circuit groups, single allocated circuits and category
 * nodes each get their own text, icon and tooltip, and every node gets an accessible description
 * from describe. Group labels are built as HTML in one shared HtmlBuilder. Nodes that report
 * errors get the error icon, a red foreground, and the error text as their tooltip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CircuitTreeRenderer extends DefaultTreeCellRenderer {
    private final Icon allocatedIcon;
    private final Icon unallocatedIcon;
    private final Icon ringPassThroughIcon; 
    private final Icon ringDropInsertIcon; 
    private final Icon incorrectIcon;
    /**
     * Shared by every call, so each render path clears it first and reads getHtml before the next
     * call.
     */
    private final HtmlBuilder html = new HtmlBuilder();

    public CircuitTreeRenderer() {
        allocatedIcon = IconLoader.loadIcon(this, "allocatedCircuit.gif");
        unallocatedIcon = IconLoader.loadIcon(this, "unallocatedCircuit.gif");
        incorrectIcon = IconLoader.loadIcon(this, "incorrectAllocatedCircuit.gif");
        ringPassThroughIcon = IconLoader.loadIcon(this, "ringPassThroughCircuit.gif");
        ringDropInsertIcon = IconLoader.loadIcon(this, "ringDropInsertCircuit.gif");
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The superclass call sets the default text, icon and selection colors, which the branches
        // below then override.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        // Values of none of the three types keep what the superclass set.
        if (value instanceof CircuitGroup) {
            renderCircuitGroup(value);
        } else if (value instanceof ResourceNode) {
            renderCircuit(value);
        } else if (value instanceof TreeItemNode) {
            renderCategory(value);
        }
        getAccessibleContext().setAccessibleDescription(describe(value));
        return this;
    }

    private void renderCircuitGroup(Object value) {
        final CircuitGroup c = (CircuitGroup) value;

        // An allocated group shows count, status, and the circuit's icon and label in a one-row
        // HTML table. An unallocated group shows count and status as a styled paragraph.
        if (!c.isUnallocated()) {
            final Circuit t = c.getCircuit();

            html.clear();
            html.openHtml();
            html.openDefaultTable();
            html.addRow(new String[] {
                html.cell(formatCount(c)),              // text
                html.cell(describeStatus(c) + "&nbsp;to&nbsp;"),// text
                html.cell(HtmlBuilder.iconTag((ImageIcon) t.getIconInfo().icon)),    // icon
                html.cell("&nbsp;" + t.getLabel())      // text
            });
            html.closeTable();
            html.closeHtml();

            SortedItemSet e;
            // checkErrors is called with the group itself. A non-empty result switches to the
            // error icon and red text, and uses the errors as the tooltip.
            if (!(e = c.checkErrors(c)).isEmpty()) {
                setIcon(incorrectIcon);
                setForeground(Color.RED);
                setToolTipText(e.toText()); 
            } else {
                updateIcon(c);
                setToolTipText("Allocated circuits");
            }
            setText(html.getHtml());
        } else {
            html.clear();
            html.openHtml();
            html.addCells(new String[] {
                HtmlBuilder.paragraphOpen(),
                HtmlBuilder.styledText(formatCount(c), false, false, 3),
                HtmlBuilder.styledText(describeStatus(c), false, false, 3),
                HtmlBuilder.paragraphClose()
            });
            html.closeHtml();
            setText(html.getHtml());
            updateIcon(c);
            setToolTipText("Unallocated circuits");
        }
    }

    private void renderCircuit(Object value) {
        final ResourceNode node = (ResourceNode) value;
        setText("'" + node.getName() + "'");

        SortedItemSet e;
        // resolve is called with the node itself. Any result marks the circuit as wrong; otherwise
        // the tooltip tells whether it can be edited.
        if(!(e = node.resolve(node)).isEmpty()) {
            setIcon(incorrectIcon);
            setForeground(Color.RED);
            setToolTipText(e.toText());
        } else {
            setIcon(allocatedIcon);
            setToolTipText(node.isReady() ? "Click or F2 to edit" : "Not editable");
        }
    }

    private void renderCategory(Object value) {
        final TreeItemNode node = (TreeItemNode) value;
        setText(node.toString());
        // Category nodes reuse the unallocated circuit icon.
        setIcon(unallocatedIcon);
        setToolTipText(node.describe());
    }

    /**
     * Counts below 10 get two extra leading spaces so one- and two-digit counts line up: 7 becomes
     * "&nbsp;&nbsp;7&nbsp;" and 12 becomes "12&nbsp;".
     */
    private static String formatCount(CircuitGroup c) {
        final int count = c.getCount();

        // Negative counts are not expected; with assertions off they would take the padded branch.
        assert count >= 0;
        return count < 10
            ? "&nbsp;&nbsp;" + count + "&nbsp;"
            : count + "&nbsp;";
    }

    /**
     * Builds the accessible text for a tree value; values of any other type give an empty
     * description.
     */
    public static String describe(Object value) {
        String description = "";

        if (value instanceof CircuitGroup) {
            CircuitGroup group = (CircuitGroup) value;
            if (!group.isUnallocated()) {
                description = "Allocated circuits: " + group.getCircuit().getLabel();
            } else {
                description = "Unallocated circuits";
            }
        } else
        if (value instanceof ResourceNode) {
            ResourceNode resourceNode = (ResourceNode) value;
            description = "Allocated circuit: " + resourceNode.getName();
        } else
        if (value instanceof UnallocatedPort) {
            UnallocatedPort t1 = (UnallocatedPort) value;
            description = "Unallocated circuit: Port " + t1.getPortNumber();
        }
        return description;
    }

    /**
     * Picks the status text from the unallocated and ring flags. Unallocated ring groups are
     * pass-through, allocated ring groups are drop and insert, and an allocated plain group shows
     * its circuit's count, e.g. 4 gives "4 circuits".
     */
    private static String describeStatus(CircuitGroup c) {
        if (c.isUnallocated()) {
            if (c.isRing()) {
                return "pass through ring circuits";
            } else {
                return "circuits unallocated";
            }
        } else if (c.isRing()) {
            return "drop and insert ring circuits";
        } else {
            return c.getCircuit().getCount() + " circuits";
        }
    }

    /**
     * Branches on the same two flags as describeStatus, so a group's icon and status text always
     * agree.
     */
    private void updateIcon(CircuitGroup c) {
        if (c.isUnallocated()) {
            if (c.isRing()) {
                setIcon(ringPassThroughIcon);
            } else {
                setIcon(unallocatedIcon);
            }
        } else {
            if (c.isRing()) {
                setIcon(ringDropInsertIcon);
            } else {
                setIcon(allocatedIcon);
            }
        }
    }
}
