package unnamed;

/**
 * Adds no members beyond TableSelectionView.
 */
public interface ExportableSource extends TableSelectionView
{
}
