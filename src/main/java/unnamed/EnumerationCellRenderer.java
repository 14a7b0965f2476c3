/*
 * Table cell renderer for cells holding an array of CellData. Each call builds a fresh
 * CellRowPanel from the items, passing the fixed cell size, the minimum cell count and the column
 * count. The background follows selection or the base class's striped row colour. The focused cell
 * gets a one-pixel line border in the PrimaryTwo colour, and an accessible description lists the
 * items' names.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

public final class EnumerationCellRenderer extends StripedTableCellRenderer {
    private final int columns;
    private final int minCells;
    private final Dimension cellSize;
    private final Border border;
    private final Border selectedBorder;

    public EnumerationCellRenderer(final Dimension cellSize, final int minCells, final int top, final int bottom, final int left, final int right, final int columns) {
        super();
        this.cellSize = cellSize;
        this.columns = columns;
        this.minCells = minCells;
        this.border = BorderFactory.createEmptyBorder(top, left, bottom, right);
        // The inner empty border is one pixel smaller per side, so the line border takes that
        // pixel and content does not shift when focus moves; Math.max keeps a 0 inset from going
        // negative.
        this.selectedBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(AppStyles.getColor("PrimaryTwo"), 1), BorderFactory.createEmptyBorder(Math.max(0, top - 1), Math.max(0, left - 1), Math.max(0, bottom - 1), Math.max(0, right - 1)));
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object o, final boolean b, final boolean b2, final int n, final int n2) {
        final CellData[] array = (CellData[])o;
        final CellRowPanel cellRowPanel = new CellRowPanel();
        final JComponent build = cellRowPanel.build(array, this.cellSize, this.minCells, this.columns);
        build.setBackground(this.pickBackground(b, table, n));
        // b2 is the focus flag of the table renderer call.
        build.setBorder(b2 ? this.selectedBorder : this.border);
        build.getAccessibleContext().setAccessibleDescription(describe(o, this.minCells));
        return build;
    }

    private Color pickBackground(final boolean b, final JTable table, final int n) {
        if (b) {
            return table.getSelectionBackground();
        }
        return this.getRowBackground(n, table);
    }

    // Accessible text: each cell's name, padded with "Blank" up to the minimum cell count.
    private static String describe(final Object o, final int n) {
        String s = "EnumerationSet ";
        int n2 = 0;
        final CellData[] array = (CellData[])o;
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; ++i) {
                // E.g. names A and B with a minimum of 4 give "EnumerationSet A B Blank Blank "; a
                // null array gives only Blank entries.
                ++n2;
                s = s + array[i].getName() + " ";
            }
        }
        for (int j = n2; j < n; ++j) {
            s += "Blank ";
        }
        return s;
    }
}
