package unnamed;

/**
 * The cells a table model reads and writes, under the name its table models use.
 */
public interface TableAdapter extends CellGrid {
}
