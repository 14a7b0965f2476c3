package unnamed;

import javax.swing.Icon;

/**
 * An item shown in a table cell or a legend: an icon with a name, a label, a description and a
 * tool tip. Items are ordered (legends keep them in a sorted map).
 */
public interface CellData extends Comparable {
    /** The short name, e.g. for accessible text and for look-up by name. */
    String getName();

    /** The text shown in a cell. */
    String getLabel();

    String getDescription();

    String getTooltip();

    Icon getIcon();

    /** The description of the icon, which is the location of its image. */
    String getIconDescription();
}
