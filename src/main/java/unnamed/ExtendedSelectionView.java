/*
 * Subtype of TableSelectionView that declares no members of its own.
 */
package unnamed;

public interface ExtendedSelectionView extends TableSelectionView {
}
