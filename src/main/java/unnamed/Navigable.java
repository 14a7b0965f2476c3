package unnamed;

import java.util.Iterator;

/**
 * An iterator that moves forward through its elements; it adds nothing to {@link Iterator}.
 */
public interface Navigable extends Iterator {
}
