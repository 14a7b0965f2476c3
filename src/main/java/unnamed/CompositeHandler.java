/*
 * Combines Base and TableSelectionView into one type without adding members.
 */
package unnamed;

public interface CompositeHandler extends Base, TableSelectionView
{
}
