/*
 * Combines TableSelectionView and ChangeListener4 in one type that adds no members.
 */
package unnamed;

public interface ActionSource extends TableSelectionView, ChangeListener4 {}
