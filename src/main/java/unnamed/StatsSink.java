/*
 * Marker interface that adds no members to TableSelectionView.
 */
package unnamed;

public interface StatsSink extends TableSelectionView {
}
