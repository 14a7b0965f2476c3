/*
 * Joins ChangeListener4 and DataBinder into one type and adds no members.
 */
package unnamed;

public interface Composite extends ChangeListener4, DataBinder {
}
