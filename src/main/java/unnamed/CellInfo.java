package unnamed;

/**
 * Describes the kind of value a table column holds, so that the table can choose the editor and
 * renderer of its cells (a bounded text, a choice from a list of values, ...). Renderers tell the
 * kinds apart by their class. CellKind is the same role under the name other table models use.
 */
public interface CellInfo extends CellKind {
}
