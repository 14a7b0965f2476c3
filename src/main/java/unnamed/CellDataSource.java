package unnamed;

/**
 * Supplies the values a table cell may be set to, cell by cell.
 */
public interface CellDataSource {
    Object[] getValuesRange(int column, int row);
}
