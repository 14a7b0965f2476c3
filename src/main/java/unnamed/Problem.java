package unnamed;

import java.awt.Dimension;

/**
 * How a view marks a circuit end that has problems (a circuit of it is mismatched or cannot be
 * carried): the icon of its problems cell, and the size of an icon cell of a table.
 */
public final class Problem
{
    /** The mark of a circuit end with problems: a major (mismatch) severity. */
    public static final CellData ICON = AlarmSeverity.MISMATCH;

    /** The size of one icon cell of a table column. */
    public static final Dimension CELL_SIZE = new Dimension(18, 16);

    private Problem()
    {
    }
}
