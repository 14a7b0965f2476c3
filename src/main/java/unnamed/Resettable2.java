package unnamed;

/**
 * Marker interface that adds no members to TableSelectionView.
 */
public interface Resettable2 extends TableSelectionView
{
	
}
