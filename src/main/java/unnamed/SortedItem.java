package unnamed;

/**
 * One line of text kept in a SortedItemSet; items sort and compare equal by their text.
 */
public class SortedItem implements Comparable {

    /** The text shown for this item. */
    public final String text;

    public SortedItem(String text) {
        Checks.requireNonNull(text);
        this.text = text;
    }

    public int compareTo(Object o) {
        return text.compareTo(((SortedItem) o).text);
    }

    public boolean equals(Object obj) {
        return obj instanceof SortedItem && text.equals(((SortedItem) obj).text);
    }

    public int hashCode() {
        return text.hashCode();
    }

    public String toString() {
        return text;
    }
}
