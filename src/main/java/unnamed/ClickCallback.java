/*
 * Callback contract: handleEvent takes a Context3, and isEnabled reports availability.
 */
package unnamed;

public interface ClickCallback
{
	public void handleEvent( Context3 context);
	public boolean isEnabled();
}
