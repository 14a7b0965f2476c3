package unnamed;

import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The lines (or bus ports) a TributaryPanel shows: a table with a selection, the controls of the
 * selected line, and the kinds of the table's columns.
 */
public interface TributarySource extends PortProvider, DataBinder, ItemChangeListener
{
    /** Whether the lines were read, so the table can be shown. */
    boolean isAvailable();

    TableModel getModel();

    ListSelectionModel getSelectionModel();

    /** The controls of the selected line. */
    Component component();
}
