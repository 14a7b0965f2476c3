/*
 * Grid of cells addressed by row and column that can be read, written and tested for presence.
 */
package unnamed;

public interface CellGrid {
    Object getCell(int row, int column);

    void setCell(Object value, int row, int column);

    boolean hasCell(int row, int column);
}
