/*
 * Joins the table selection view and change listener contracts in one type.
 */
package unnamed;

public interface CombinedListener extends TableSelectionView, ChangeListener4 {
}
