package unnamed;

/**
 * A listener that receives selection events from individual buttons
 * and multiplexes them to the list as a whole.
 */
public final class SelectionRelay implements ItemSelectListener {
    private final SelectionList owner;

    SelectionRelay(SelectionList owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(DiagnosticControlTimer pollItem) {
        SelectionList.selectItem(owner, pollItem);
    }
}
