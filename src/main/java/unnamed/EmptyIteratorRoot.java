package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Common base of the empty iterators of {@link EmptyIterators}: there is never a next element,
 * and since none was ever returned there is nothing to remove or to show as current.
 */
public abstract class EmptyIteratorRoot implements Iterator {

    protected EmptyIteratorRoot() {
    }

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    public void remove() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    /**
     * @return the element last returned by next, which an empty iterator never has.
     * @throws IllegalStateException always.
     */
    public Object current() {
        throw new IllegalStateException("Iterator contains no elements");
    }
}
