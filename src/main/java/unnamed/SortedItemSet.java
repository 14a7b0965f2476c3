/*
 * Keeps SortedItem objects in a TreeSet, so they stay in natural order and items that compare as
 * equal are stored once. toText joins the item texts in that order, and equals and hashCode depend
 * only on the set's contents.
 */
package unnamed;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class SortedItemSet {

    private final SortedSet items;

    public SortedItemSet() {
        // No comparator is given, so every item must be Comparable with the others. An item
        // comparing equal to one already present is dropped by add.
        this.items = new TreeSet();
    }

    public SortedItemSet(SortedItem item) {
        this();
        this.add(item);
    }

    public final void add(SortedItem item) {
        this.items.add(item);
    }

    /**
     * Items go through add one by one, so items that compare as equal collapse as they do for
     * single adds.
     */
    public final void addAll(SortedItemSet other) {
        Iterator iterator = other.items.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            this.add((SortedItem) obj);
        }
    }

    public final boolean isEmpty() {
        if (this.items.size() == 0) return true;
        return false;
    }

    public final SortedItem first() {
        // Throws NoSuchElementException when the set is empty.
        return (SortedItem) this.items.first();
    }

    /**
     * For example, items whose texts are "a" and "b" give "a\nb", and an empty set produces no
     * characters at all.
     */
    public final String toText() {
        String text;
        StringBuffer out = new StringBuffer();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            SortedItem sortedItem = (SortedItem) iterator.next();
            if (out.length() > 0) {
                out.append("\n");
            }
            out.append(sortedItem.text);
        }
        text = out.toString();
        return text;
    }

    /**
     * Always returns false.
     */
    public static boolean hasErrors() {
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SortedItemSet sortedItemSet = (SortedItemSet) obj;
        // Two instances are equal when their TreeSets hold equal items.
        if (!this.items.equals(sortedItemSet.items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }
}
