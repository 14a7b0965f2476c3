/*
 * Renders tree rows whose value is a ToggleBase, choosing an icon and tooltip from two flags of
 * its tracked entry: hasFlag and isChanged. All icons are loaded once in the constructor. An
 * active leaf gets a severity icon from the active or changed map, while an active inner node gets
 * a single default icon. Each row also gets an accessible description that encodes both flags and
 * the entry's label.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class StatusTreeCellRenderer extends DefaultTreeCellRenderer {
    /**
     * Shown for entries whose flag is clear and that have not changed.
     */
    private Icon activeIcon;
    /**
     * Shown for entries whose flag is clear and that have changed.
     */
    private Icon inactiveIcon;
    /**
     * Maps the four severities critical, major, minor and warning to icons for active, unchanged
     * leaves.
     */
    private Map activeIcons;
    private Map changedIcons;
    private Icon activeDefaultIcon;
    private Icon changedDefaultIcon;
    private Icon inactiveDefaultIcon;
    private Icon changedInactiveIcon;

    public StatusTreeCellRenderer() {
        loadIcons();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        // The base call sets selection colours and the default text and icon. Only ToggleBase
        // values are overridden afterwards; all other values keep that rendering, with no tooltip.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        if (value instanceof ToggleBase) {
            ToggleBase node = (ToggleBase) value;
            TrackedEntry entry = node.entry;
            setText(node.getTitle());
            String name = node.getDescription();
            // Four cases: changed and active uses the changed severity icons, changed and inactive
            // uses inactiveIcon, unchanged and active uses the active severity icons, and
            // unchanged and inactive uses activeIcon.
            if (entry.isChanged()) {
                if (entry.hasFlag()) {
                    setIcon(selectChangedIcon(leaf, entry.getDescriptor()));
                    setToolTipText(name + " is active (and has changed state since last history reset)");
                } else {
                    setIcon(inactiveIcon);
                    setToolTipText(name + " is inactive (and has changed state since last history reset)");
                }
            } else if (entry.hasFlag()) {
                setIcon(selectIcon(leaf, entry.getDescriptor()));
                setToolTipText(name + " is active");
            } else {
                setIcon(activeIcon);
                setToolTipText(name + " is inactive");
            }
            getAccessibleContext().setAccessibleDescription(describeState(entry));
        } else {
            // The renderer instance is reused for every row, so a tooltip left from an earlier
            // ToggleBase row has to be cleared here.
            setToolTipText(null);
        }
        return this;
    }

    /**
     * Builds flag, changed flag and label joined by colons, with 1 or 0 for each flag; an active,
     * unchanged entry labelled L gives "1:0:L".
     */
    private static String describeState(TrackedEntry history) {
        StringBuffer sb = new StringBuffer();
        if (history.hasFlag()) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        sb.append(":");
        if (history.isChanged()) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        sb.append(":");
        sb.append(history.getLabel());
        return sb.toString();
    }

    private void loadIcons() {
        activeIcon = IconLoader.ACTIVE_ICON.load(this);
        inactiveIcon = IconLoader.INACTIVE_ICON.load(this);
        activeDefaultIcon = IconLoader.ACTIVE_DEFAULT.load(this);
        changedDefaultIcon = IconLoader.CHANGED_DEFAULT.load(this);
        inactiveDefaultIcon = IconLoader.INACTIVE_DEFAULT.load(this);
        changedInactiveIcon = IconLoader.CHANGED_INACTIVE.load(this);
        activeIcons = new HashMap();
        activeIcons.put(AlarmSeverity.critical, IconLoader.ACTIVE_CRITICAL.load(this));
        activeIcons.put(AlarmSeverity.major, IconLoader.ACTIVE_MAJOR.load(this));
        activeIcons.put(AlarmSeverity.minor, IconLoader.ACTIVE_MINOR.load(this));
        activeIcons.put(AlarmSeverity.warning, IconLoader.ACTIVE_WARNING.load(this));
        changedIcons = new HashMap();
        changedIcons.put(AlarmSeverity.critical, IconLoader.CHANGED_CRITICAL.load(this));
        changedIcons.put(AlarmSeverity.major, IconLoader.CHANGED_MAJOR.load(this));
        changedIcons.put(AlarmSeverity.minor, IconLoader.CHANGED_MINOR.load(this));
        changedIcons.put(AlarmSeverity.warning, IconLoader.CHANGED_WARNING.load(this));
    }

    /**
     * A leaf with severity major gets the active major icon, and any inner node gets
     * inactiveDefaultIcon.
     */
    private Icon selectIcon(boolean leaf, AlarmSeverity severity) {
        return pickIcon(leaf, severity, activeIcons, activeDefaultIcon, inactiveDefaultIcon);
    }

    /**
     * Makes the same choice over the changed set: an inner node gets changedInactiveIcon, and a
     * leaf with an unmapped severity gets changedDefaultIcon.
     */
    private Icon selectChangedIcon(boolean leaf, AlarmSeverity severity) {
        return pickIcon(leaf, severity, changedIcons, changedDefaultIcon, changedInactiveIcon);
    }

    // Non-leaf nodes always get the plain icon; leaves get the icon for their severity.
    private static Icon pickIcon(boolean leaf, AlarmSeverity severity, Map map, Icon fallback, Icon inactive) {
        Icon icon;
        if (!leaf) {
            // The assertion expects inner nodes to carry a severity that has no icon; with
            // assertions off, the plain icon is returned either way.
            assert !map.containsKey(severity) : severity;
            return inactive;
        }
        // Any severity outside the four mapped ones, null included, falls through to the fallback
        // icon, after an assertion failure when assertions are on.
        if ((icon = (Icon) map.get(severity)) != null)
            return icon;
        assert false : severity;
        return fallback;
    }
}
