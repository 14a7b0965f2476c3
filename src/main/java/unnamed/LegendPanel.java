/*
 * Builds a bordered Swing legend: a "Legend:" heading followed by one color swatch and name for
 * each ColorStyle, laid out in a column or a row.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LegendPanel {

    private int layout;

    /**
     * Layout codes for the constructor; any value other than VERTICAL lays entries out
     * horizontally.
     */
    public static int VERTICAL = 0;
    public static int HORIZONTAL = 1;

    public JPanel container = new JPanel(new FormLayout());

    public LegendPanel(final int layout) {

        this.layout = layout;

        container.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)
        ));

        // The heading takes cell (0,0) with a 12-pixel gap on its right.
        container.add(new JLabel("Legend:"),GridBagBuilder.create(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 12)));
    }

    public final void addEntry(final ColorStyle color) {

        final JPanel wrapper = new JPanel(new FormLayout());
        final JPanel display = new JPanel();

        // The 12 by 12 minimum size keeps the empty swatch panel visible.
        display.setMinimumSize(new Dimension(12, 12));
        display.setBackground(color.getColor());
        display.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        wrapper.add(display, new GridBagBuilder(0, 0).anchorCenter().constraints);
        wrapper.add(new JLabel(color.name), new GridBagBuilder(1, 0).setInsets(new Insets(0, 3, 0, 0)).fillHorizontalWeighted().constraints);

        final JPanel parent;
        final JPanel child;
        final GridBagBuilder builder;
        final Insets insets;

        // Entries are placed at color.index plus one so they follow the heading. Vertically, index
        // 2 lands in row 3 of column 0; horizontally, it lands in column 3 of row 0 with an
        // 8-pixel left gap. Styles that share an index are given the same cell.
        if (layout == VERTICAL) {
            parent = this.container;
            child = wrapper;
            builder = new GridBagBuilder(0, color.index + 1);
            insets = new Insets(0, 0, 0, 0);
        } else {
            parent = this.container;
            child = wrapper;
            builder = new GridBagBuilder(color.index + 1, 0);
            insets = new Insets(0, 8, 0, 0);
        }

        parent.add(child, builder.setInsets(insets).constraints);
    }

}
