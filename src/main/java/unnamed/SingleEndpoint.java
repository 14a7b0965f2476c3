/*
 * Holds one end's first-slot path state for the given role, registered with the checker for
 * binding and change listening.
 */
package unnamed;

public final class SingleEndpoint {

	public SingleEndpoint(PathMatchChecker checker, NetworkRole which) {
		pathState = (NameResolver) PathMatchChecker.getSource(checker).lookup(Keys.FIRST_SLOT_STATE, which, true);
		checker.attachSource(pathState, true);
		checker.addChangeListener(pathState);
	}

	public NameResolver pathState;
}
