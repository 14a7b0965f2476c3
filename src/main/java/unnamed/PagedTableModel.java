package unnamed;

import javax.swing.table.TableModel;

/**
 * A table model that shows one page of a larger table: the rows from a row offset, as many as
 * the page size, and the columns from a column offset.
 */
public interface PagedTableModel extends TableModel {
    void setRowOffset(int row);

    void setColumnOffset(int column);

    void setPageSize(int rows);
}
