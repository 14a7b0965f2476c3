/*
 * Immutable holder for one string value, passed through a non-null check on construction.
 */
package unnamed;

public final class Identifier {
	public final String value;

	public Identifier(String value) {
		Checks.requireNonNull((Object) value);
		this.value = value;
	}
}
