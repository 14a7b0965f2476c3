package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that holds each element a number of times (a multiset).
 */
public interface CountingCollection extends Collection {
    /** How many times the element is held; 0 where it is not. */
    int countOf(Object element);

    /** Each element held, once. */
    Set distinct();
}
