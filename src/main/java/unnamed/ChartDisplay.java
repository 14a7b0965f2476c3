/*
 * Joins the TableSelectionView and ChangeListener4 contracts into one type without adding members.
 */
package unnamed;

public interface ChartDisplay extends TableSelectionView, ChangeListener4 {}
