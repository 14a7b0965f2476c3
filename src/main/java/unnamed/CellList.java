package unnamed;

import java.util.LinkedList;
import java.util.List;

/**This component holds cells in a list.
 * <p/>
 */
public final class CellList {

    /**
     * Linked list keeps insertion order, and duplicates are kept.
     */
    private final List items = new LinkedList();

    /**Adds passed in o to the list of items.*/
    public final void add(CellData o) {
        items.add(o);
    }

    /**Adds contents of o to this list.*/
    public final void addAll(CellData[] o) {
        // A null array throws NullPointerException. Null elements are added as they are.
        for(int i = 0; i < o.length; i++) {
            add(o[i]);
        }
    }

    /**Returns a copy of the results as an array.*/
    public final CellData[] toArray() {
        // Each call returns a new array, so changing it leaves the list unchanged.
        return (CellData[])this.items.toArray(new CellData[items.size()]);
    }
}
