package unnamed;

import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * What TributaryPanel2 shows of a tributary card: the table of its lines with a selection, the
 * card's own settings (main component) and, for the selected line, its configuration and
 * controls; the kinds of the table's columns.
 */
public interface CardsConfig extends PortProvider
{
    /** Whether the card's lines were read, so the table can be shown. */
    boolean isAvailable();

    TableModel getTableModel();

    ListSelectionModel getSelectionModel();

    boolean hasSelection();

    Component getMainComponent();

    Component getLineConfigComponent();

    Component getControlsComponent();
}
