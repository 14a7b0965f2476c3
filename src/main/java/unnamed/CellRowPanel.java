/*
 * Builds a horizontal row of icon labels separated by fixed-width gaps, plus an HTML tooltip that
 * lists every cell as a table row. Each build call clears the panel, resets the size settings and
 * then appends one label per entry. It then pads the row with invisible spacers until cellCount
 * slots are filled. Nested HtmlBuilder open calls are closed in reverse order, so the tooltip
 * markup stays balanced.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class CellRowPanel {
    private final JPanel panel;
    private Dimension cellSize;
    private int cellCount;
    private int gap;

    public CellRowPanel() {
        panel = new JPanel();
        // Axis 0 is BoxLayout.X_AXIS, so children are laid out left to right in the order they are
        // added.
        panel.setLayout(new BoxLayout(panel, 0));
        panel.setDoubleBuffered(false);
    }

    /**
     * Cells may be null or empty; the tooltip is then cleared and the whole row becomes spacers. A
     * null entry inside the array still takes a slot as an empty label.
     */
    public final JComponent build(CellData cells[], Dimension size, int cellCount, int gap) {
        panel.removeAll();
        cellSize = size;
        this.cellCount = cellCount;
        this.gap = gap;
        // i counts the labels added. For example, 3 cells with cellCount 5 give 2 spacers; with 6
        // cells and cellCount 5, no spacer is added.
        int i = 0;
        if (cells == null || cells.length <= 0) {
            panel.setToolTipText(null);
        } else {
            HtmlBuilder html = new HtmlBuilder();
            html.openHtml();
            html.openPlainRow();
            html.openCell();
            html.openTable("cellSpacing=0 cellPadding=3");
            html.openDefaultTable();
            // The last index is passed down so that no gap strip follows the final label.
            int last = cells.length - 1;
            for (int j = 0; j < cells.length; j++) {
                i++;
                String lines[] = buildCells(cells[j], j == last, html);
                html.addRow(lines);
            }

            html.closeTable();
            html.closeCell();
            html.closeRow();
            html.closeTable();
            html.closeHtml();
            panel.setToolTipText(html.getHtml());
        }
        // Spacers are appended after the labels with no gap between them, each sized to cellSize.
        addSpacers(i);
        return panel;
    }

    private void addSpacers(int i) {
        for (int j = i; j < cellCount; j++) {
            JPanel fill = new JPanel();
            fill.setOpaque(false);
            fill.setPreferredSize(cellSize);
            panel.add(fill);
        }
    }

    private String[] buildCells(CellData cell, boolean last, HtmlBuilder html) {
        String tip = "";
        JLabel output = new JLabel();
        output.setOpaque(false);
        output.setVerticalAlignment(0);
        if (cell != null) {
            output.setIcon(cell.getIcon());
            tip = cell.getDescription();
        }
        panel.add(output);
        addGap(last);
        // Each tooltip row has three cells: the icon's image tag, a 20-wide empty spacer cell and
        // the description. A null cell gives an empty image cell and an empty description.
        return (new String[]{HtmlBuilder.cell(iconCaption(cell)), HtmlBuilder.emptyCell(20), HtmlBuilder.cell(tip)});
    }

    private static String iconCaption(CellData data) {
        // Only an ImageIcon gets an image tag, built from the cell's icon description; any other
        // Icon type gives an empty caption.
        if (data != null && data.getIcon() instanceof ImageIcon) {
            String src = data.getIconDescription();
            return HtmlBuilder.imgTag(src);
        } else {
            return "";
        }
    }

    private void addGap(boolean last) {
        if (!last)
            panel.add(Box.createRigidArea(new Dimension(gap, 0)));
    }
}
