/*
 * Adds no members to TableSelectionView; it gives implementers a separate type.
 */
package unnamed;

public interface NavigableItem extends TableSelectionView
{ }
