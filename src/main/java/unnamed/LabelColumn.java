package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Column whose cells show a row of icons (a CellData[] value): labels is the size of one icon
 * cell and values the number of cells each row reserves.
 */
public final class LabelColumn implements CellInfo {
    public final Dimension labels;
    public final int values;

    public LabelColumn(Dimension labels, int values) {
        this.labels = labels;
        this.values = values;
    }

    /** Cells as wide as an icon with the given label (the widest the column shows). */
    public LabelColumn(String widest, int values) {
        this(new JLabel(widest, IconLoader.load(LabelColumn.class, "blank.png"), JLabel.LEFT).getPreferredSize(), values);
    }
}
