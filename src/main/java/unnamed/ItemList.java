/*
 * Keeps an array of sync settings, one per slot, each built from the source's current
 * capabilities. setSize discards the old array and builds a fresh one. Each entry is asynchronous,
 * with the first time slot as its limit, when the source offers any slots, and synchronous
 * otherwise. items stays null until setSize runs, so getSize needs that call first.
 */
package unnamed;

/**
 * Holds a resizable array of settings entries, each created from the current state of the item source.
 */
public final class ItemList extends ModelController implements ChangeListener6 {
    private ObservableSettings items[];
    private final ItemSource source;

    public ItemList(ItemSource _source, Described _described) {
        super(_described);
        Checks.requireNonNull(_source);
        source = _source;
        accept((DataBinder) source);
    }

    public final void setSize(int i1) {
        initItems(i1);
    }

    public final int getSize() {
        return items.length;
    }

    private ObservableSettings createItem() {
        ObservableSettings syncsettings = new ObservableSettings();
        TimeSlot as[];
        if ((as = source.getCapabilities()).length > 0) {
            syncsettings.setMode(SyncMode.ASYNC);
            syncsettings.setLimit(as[0]);
        } else {
            syncsettings.setMode(SyncMode.SYNC);
        }
        return syncsettings;
    }

    private void initItems(int i1) {
        items = new ObservableSettings[i1];
        for (int j1 = 0; j1 < items.length; j1++) {
            items[j1] = createItem();
        }
    }
}
