/*
 * Holds one end's first, second and third slot path states for the given role. Each is offered to
 * the checker for binding and change listening. PathMatchChecker compares them slot by slot.
 */
package unnamed;

public final class ThreeSlotSet {

	public ThreeSlotSet(PathMatchChecker checker, NetworkRole which) {
		first = (NameResolver) PathMatchChecker.getSource(checker).lookup(Keys.FIRST_SLOT_STATE, which, true);
		second = (NameResolver) PathMatchChecker.getSource(checker).lookup(Keys.SECOND_SLOT_STATE, which, true);
		third = (NameResolver) PathMatchChecker.getSource(checker).lookup(Keys.THIRD_SLOT_STATE, which, true);
		checker.attachSource(first, true);
		checker.attachSource(second, true);
		checker.attachSource(third, true);
		checker.addChangeListener(first);
		checker.addChangeListener(second);
		checker.addChangeListener(third);
	}

	public NameResolver first;

	public NameResolver second;

	public NameResolver third;
}
