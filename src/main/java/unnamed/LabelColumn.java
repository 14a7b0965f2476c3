package unnamed;

import java.awt.Dimension;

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
}
