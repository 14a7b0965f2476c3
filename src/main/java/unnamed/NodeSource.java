package unnamed;

/**
 * Implementors provide a node provider.
 */
public interface NodeSource {
	/**
	 * This is the only member. Implementors return the Context3 used as node provider.
	 */
	Context3 getNodeProvider();		
}
