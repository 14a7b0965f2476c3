package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A model/view class that holds a list of items
 * and provides an accessor for them.
 */
public final class ItemList5 extends ModelController implements ControlView {
    private List items;

    public ItemList5(Described description) {
        super(description);
        items = new ArrayList();
    }

    /**
     * Returns the full set of configured items.
     * @return The items held by this list.
     */
    public final StatSource[] getItems() {
        StatSource[] result = new StatSource[items.size()];
        this.items.toArray(result);
        return result;
    }

    /**
     * Clears this list.
     */
    public final void clearItems() {
        items.clear();
    }

    /**
     * Adds the specified item to this list.
     */
    public final void addItem(StatSource statSource) {
        Checks.requireNonNull(statSource);
        this.items.add(statSource);
    }
}
