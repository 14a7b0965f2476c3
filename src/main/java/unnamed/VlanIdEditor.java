/*
 * Declares no members; it only makes NodeSource available under this name.
 */
package unnamed;

public interface VlanIdEditor extends NodeSource {
	
}
