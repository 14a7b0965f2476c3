/*
 * Base subtype that exposes a read-write ModemCapacity selection.
 */
package unnamed;

public interface SelectionHolder extends Base{
	public ModemCapacity getSelection();
	public void setSelection(ModemCapacity select);
}
