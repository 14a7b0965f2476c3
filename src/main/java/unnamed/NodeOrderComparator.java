/*
 * Orders objects so that values which are not ManagedObjects come first and tie with each other,
 * while ManagedObjects sort by the position of their STANDARD entry and then by their own
 * compareTo. For example, positions 2 and 5 give -1.
 */
package unnamed;

import java.util.Comparator;

public final class NodeOrderComparator implements Comparator {

    private NodeOrderComparator() {
    }

    public final int compare(Object a, Object b) {
        if (!(a instanceof ManagedObject)) {
            return (b instanceof ManagedObject) ? -1 : 0;
        }
        if (!(b instanceof ManagedObject)) {
            return 1;
        }
        ManagedObject ka = (ManagedObject) a;
        ManagedObject kb = (ManagedObject) b;
        int diffType = ka.findEntry(ConnectionType.STANDARD).position();
        int diffType2 = kb.findEntry(ConnectionType.STANDARD).position();
        if (diffType > diffType2) {
            return 1;
        }
        if (diffType < diffType2) {
            return -1;
        } else {
            return ka.compareTo(kb);
        }
    }

    /**
     * The argument is ignored; this constructor only delegates to the private one.
     */
    public NodeOrderComparator(Fj$2 o) {
        this();
    }

}
