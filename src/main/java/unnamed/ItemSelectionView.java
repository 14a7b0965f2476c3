package unnamed;

/**
 * The selection of a list of priority modes as a view shows it: which mode is selected, and the
 * user's picks.
 */
public interface ItemSelectionView extends Base
{
    boolean isSelectable(PriorityMode item);

    PriorityMode getSelectedItem();

    /** The user picked the mode: an edit. */
    void selectItem(PriorityMode item);

    void deselectItem(PriorityMode item);
}
