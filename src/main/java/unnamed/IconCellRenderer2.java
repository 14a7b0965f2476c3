package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Renders table cells as {@link Icon}s, with a separate icon for <code>null</code> values.
 */
public final class IconCellRenderer2 extends StripedTableCellRenderer {

    /** Icon shown for values in general. */
    private Icon defaultIcon = null;

    /** Icon shown for <code>null</code> values. */
    private Icon nullIcon = null;

    /** Displays the values that have been requested. */
    private final JLabel label = new JLabel();

    /** Width of the largest icon seen so far, at least 16. */
    private int width = 16;

    /** Height of the largest icon seen so far, at least 16. */
    private int height = 16;

    /** Initializes a new <code>IconCellRenderer2</code> instance. */
    public IconCellRenderer2() {
        // A JLabel is not opaque by default, so without this the per-cell background would not
        // paint.
        label.setOpaque(true);
        // The label starts at 20x20 (16 plus the 4-pixel margin) before any icon is set.
        applySize();
    }

    /**
     * Sets the icon that will be used for most values.
     *
     * @param defaultIcon  Icon to use in rendering a value.
     */
    public final void setDefaultIcon(Icon defaultIcon) {
        this.defaultIcon = defaultIcon;
        updateSize(defaultIcon);
    }

    /**
     * Sets the icon that will be used for <code>null</code> values.
     *
     * @param nullIcon  Icon to use in rendering a <code>null</code> value.
     */
    public final void setNullIcon(Icon nullIcon) {
        this.nullIcon = nullIcon;
        updateSize(nullIcon);
    }

    /**
     * Applies the state of a table cell to the cached {@link #label}.
     *
     * @param table       Table that contains the cell.
     * @param value       Value to render.
     * @param isSelected  Selection state of the cell.
     * @param hasFocus    Focus state of  the cell.
     * @param row         Row of the cell.
     * @param column      Column of the cell.
     *
     * @return  Cached {@link #label}, set to reflect the arguments.
     */
    public final Component getTableCellRendererComponent(
          JTable table,
          final Object   value,
          boolean        isSelected,
          boolean        hasFocus,
        final int        row,
        final int        column)
    {
        // Selected cells use the table's selection colour; other cells use the striped row
        // background.
        label.setBackground(isSelected ? table.getSelectionBackground() : getRowBackground(row, table));
        final Icon icon = iconFor(value);
        // A null value gives no tooltip and no accessible description.
        final String description = (value != null ? value.toString() : null);
        label.setIcon(icon);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setToolTipText(description);
        label.getAccessibleContext().setAccessibleDescription(description);
        // The same label is returned for every cell, so each call must reset everything that
        // differs between cells.
        return label;
    }

    /**
     * Returns an icon that should be rendered for a given table cell value. A <code>null</code> value gets the
     * {@link #nullIcon} if one is set; everything else gets the {@link #defaultIcon}.
     *
     * @param value  Value that will be rendered.
     *
     * @return  Icon to be rendered for the value.
     */
    private Icon iconFor(Object value) {
        Icon icon = null;
        if (value == null) {
            icon = nullIcon;
        }
        // A null value falls back to the default icon when no null icon is set; the result is null
        // if neither icon is set.
        if (icon == null) {
            icon = defaultIcon;
        }
        return icon;
    }

    /**
     * Examines a given icon's size specifications and adjusts the size of this object to reflect those
     * specifications.
     *
     * @param icon  Icon to account for in the size of this object.
     */
    private void updateSize(Icon icon) {
        if (icon != null) {
            // The size only grows: a later, smaller icon never shrinks it. A 24x20 icon gives a
            // 28x24 label.
            width = Math.max(width, icon.getIconWidth());
            height = Math.max(height, icon.getIconHeight());
            applySize();
        }
    }

    /**
     * Sizes the label to this object's {@link #width} and {@link #height} plus a margin.
     */
    private void applySize() {
        Dimension size = new Dimension(width+4, height+4);
        label.setMinimumSize(size);
        label.setPreferredSize(size);
    }

}
