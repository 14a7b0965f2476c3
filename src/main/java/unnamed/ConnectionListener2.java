package unnamed;

/**
 * Marker extension of {@link TableSelectionView}.
 */
public interface ConnectionListener2 extends TableSelectionView {

}
