package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Notifies a table model listener: first of a header change when the column count
 * differs from the last one seen, then of an update to all rows.
 */

public final class TableModelNotifier implements ElementVisitor
{
    private final PerformanceTableModel table;

    public TableModelNotifier( PerformanceTableModel table )
    {
        this.table = table;
    }

    public final void visit( Object listener )
    {
        // The stored value compared here is the column count, so a header event is sent only when
        // that count changed. The listener must be a TableModelListener, or the cast fails.
        if( PerformanceTableModel.getLastRow( table ) != table.getColumnCount() )
        {
            PerformanceTableModel.setLastRow( table,
                                              table.getColumnCount() );
            ( (TableModelListener) listener ).tableChanged( new TableModelEvent( table,
                                                                                 TableModelEvent.HEADER_ROW ) );
        }

        ( (TableModelListener) listener ).tableChanged( new TableModelEvent( table, 0, table.getRowCount() - 1 ) );
    }
}
