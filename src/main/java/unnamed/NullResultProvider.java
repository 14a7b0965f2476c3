/*
 * Result provider whose getResult always returns null.
 */
package unnamed;

public final class NullResultProvider {
	public final Selectable getResult() {
		return null;
	}
}
