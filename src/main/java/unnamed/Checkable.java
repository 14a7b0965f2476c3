/*
 * Single-method contract reporting whether an item is in the checked state.
 */
package unnamed;

public interface Checkable
{
    public abstract boolean isChecked();
}
