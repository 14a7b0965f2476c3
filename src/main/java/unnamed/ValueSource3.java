/*
 * Base subtype that declares no members of its own.
 */
package unnamed;

public interface ValueSource3 extends Base{
	
}
