/*
 * Interface that adds no members to TableSelectionView.
 */
package unnamed;

public interface ValueType extends TableSelectionView {
}
