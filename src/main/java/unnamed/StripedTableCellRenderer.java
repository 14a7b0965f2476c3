/*
 * Renders table cells in bands of rows that alternate between the table's background and a stripe
 * color, while selected cells keep the selection color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StripedTableCellRenderer extends DefaultTableCellRenderer {

    public Color stripeColor = null;
    /**
     * Rows per band; must be at least 1, since zero would make isStriped divide by zero and the
     * assertion only runs when assertions are enabled.
     */
    private int stripeSize = 1;

    public StripedTableCellRenderer() {
        // No stripe color, so every row uses the table background until stripeColor is assigned.
        this(null, 1);
    }

    public StripedTableCellRenderer(final Color stripe, final int size) {
        super();
        this.stripeColor = stripe;
        setStripeSize(size);
    }

    public final void setStripeSize(final int size) {
        assert size >= 1;
        this.stripeSize = size;
    }

    public final Color getRowBackground(final int row, final JTable table) {
        Color bg = null;
        if (this.stripeColor == null || !this.isStriped(row)) {
            bg = table.getBackground();
        } else {
            bg = this.stripeColor;
        }
        return bg;
    }

    private boolean isStriped(final int row) {
        // Rows are grouped into bands of stripeSize and odd-numbered bands are striped: with size
        // 2, rows 2, 3, 6 and 7 get the stripe color.
        return (row / this.stripeSize % 2 == 1);
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells use the table's selection color; unselected cells get the row background.
        this.setBackground(isSelected ? table.getSelectionBackground() : this.getRowBackground(row, table));
        return this;
    }
}
