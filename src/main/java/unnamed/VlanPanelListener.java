package unnamed;

/**
 * Combines Base and TableSelectionView and declares nothing of its own.
 */
public interface VlanPanelListener extends Base, TableSelectionView{

}
