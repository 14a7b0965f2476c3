/*
 * Keeps its own copy of an item list: the constructor and setItems copy elements in, and getItems
 * returns a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList4 implements Measurable {
    private ArrayList items = null;

    public ItemList4(final List list) {
        Assert.checkNotNull(list);

        this.items = new ArrayList(list);
    }

    public final boolean isEnabled() {
        return true;
    }

    public final List getItems() {
        final ArrayList items = new ArrayList();
        items.addAll(this.items);
        return items;
    }

    public final void setItems(final List items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
