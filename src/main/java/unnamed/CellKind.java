package unnamed;

/**
 * The kind of the cells of one table column, as table models hand it out (getPort, getRow,
 * getColumnRenderer, getCellInfo) for the column renderers and editors to pick from. It is the
 * same role as CellInfo, which extends it, so either name can be returned or cast to the kinds
 * (IntKey, ObjectArrayValue, NamedValue ...).
 */
public interface CellKind {
}
