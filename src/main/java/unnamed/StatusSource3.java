/*
 * Marker subtype of Base that declares no members of its own.
 */
package unnamed;

public interface StatusSource3 extends Base {
}
