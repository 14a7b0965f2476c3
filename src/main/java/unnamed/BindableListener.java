/*
 * Joins ChangeListener4 and DataBinder in one type that declares nothing of its own.
 */
package unnamed;

public interface BindableListener extends ChangeListener4, DataBinder {}
