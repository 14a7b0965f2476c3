/*
 * Joins ChangeListener4 and DataBinder; like BindableListener, it adds no members.
 */
package unnamed;

public interface ChangeListener6 extends ChangeListener4, DataBinder {}
