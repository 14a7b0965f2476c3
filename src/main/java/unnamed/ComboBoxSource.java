package unnamed;

import javax.swing.ComboBoxModel;

/**
 * Source of the models and the selected item for a pair of combo boxes.
 */
public interface ComboBoxSource
extends
Base,
PortProvider,
TableSelectionView,
Refreshable4 {
    // Methods
    boolean isReady();
    // Return source for the first combo box
    ComboBoxModel getPrimaryModel();
    // Return source for the second combo box
    ComboBoxModel getSecondaryModel();
    /**
     * Returns the selection typed as StatSource rather than as the combo box model's Object.
     */
    StatSource getSelectedItem();
}
