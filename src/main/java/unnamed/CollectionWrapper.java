package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * A collection that hands every call to the collection it wraps; decorators extend it and
 * override what they change.
 */
public abstract class CollectionWrapper implements Collection {

    /** The wrapped collection. */
    protected final Collection collection;

    protected CollectionWrapper(Collection collection) {
        Checks.requireNonNull(collection);
        this.collection = collection;
    }

    public int size() {
        return collection.size();
    }

    public boolean isEmpty() {
        return collection.isEmpty();
    }

    public boolean contains(Object o) {
        return collection.contains(o);
    }

    public Iterator iterator() {
        return collection.iterator();
    }

    public Object[] toArray() {
        return collection.toArray();
    }

    public Object[] toArray(Object[] a) {
        return collection.toArray(a);
    }

    public boolean add(Object o) {
        return collection.add(o);
    }

    public boolean remove(Object o) {
        return collection.remove(o);
    }

    public boolean containsAll(Collection c) {
        return collection.containsAll(c);
    }

    public boolean addAll(Collection c) {
        return collection.addAll(c);
    }

    public boolean removeAll(Collection c) {
        return collection.removeAll(c);
    }

    public boolean retainAll(Collection c) {
        return collection.retainAll(c);
    }

    public void clear() {
        collection.clear();
    }

    /**
     * Equal to what the wrapped collection is equal to, so a wrapped set equals other sets with
     * the same elements.
     */
    public boolean equals(Object o) {
        return o == this || collection.equals(o);
    }

    public int hashCode() {
        return collection.hashCode();
    }

    public String toString() {
        return collection.toString();
    }
}
