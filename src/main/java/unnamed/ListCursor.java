/*
 * Marker interface joining ListIterator and Navigable, adding no members.
 */
package unnamed;

import java.util.ListIterator;

public interface ListCursor extends ListIterator, Navigable {
}
