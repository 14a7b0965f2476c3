/*
 * Declares no members; implementers take on only what Base requires.
 */
package unnamed;

public interface ChannelMarker extends Base {
	
}
