/*
 * Interface joining Marked and TableSelectionView without adding members.
 */
package unnamed;

public interface TableHolder extends Marked, TableSelectionView
{
}
