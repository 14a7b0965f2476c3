package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table model that the fill panel (AutoFillPanel) edits: its table, its selection, the kinds of
 * its columns (PortProvider), and the panel's two buttons: "Select All" selects every row
 * ({@link #reset()}), "Fill Selection" copies the first selected row into the others
 * ({@link #commit()}).
 */
public interface TableEditor extends Refreshable4, PortProvider
{
    TableModel getTableModel();

    ListSelectionModel getSelectionModel();

    /** Selects every row. */
    void reset();

    /** Copies the first selected row into the other selected rows. */
    void commit();

    /** Fill Selection: {@link #commit()}. */
    default void open()
    {
        commit();
    }

    /** Select All: {@link #reset()}. */
    default void close()
    {
        reset();
    }
}
