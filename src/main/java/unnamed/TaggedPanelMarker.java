package unnamed;

/**
 * Marker interface extending TableSelectionView, with no members of its own.
 */
public interface TaggedPanelMarker
    extends TableSelectionView
{
}
