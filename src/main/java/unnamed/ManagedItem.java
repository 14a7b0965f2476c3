/*
 * Combines ChangeListener4 and Viewable2 into one type that adds no members.
 */
package unnamed;

public interface ManagedItem extends ChangeListener4, Viewable2 {
}
