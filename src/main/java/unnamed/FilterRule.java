/*
 * A Rule whose badge queries return fixed answers: indeterminate severity, an empty rule array,
 * disabled, and null schedule and location. Its only real work is evaluating a circuit, which
 * matches exactly when the handler resolves that circuit to a non-empty item set.
 */
package unnamed;

public final class FilterRule implements Rule {

    private CircuitChecker handler;

    public FilterRule(CircuitChecker handler) {
        Checks.requireNonNull(handler);
        this.handler = handler;
    }

    public final AlarmSeverity getLevel(Badge badge) {
        return AlarmSeverity.indeterminate;
    }

    public final CellData[] getRules(Badge badge) {
        return new CellData[0];
    }

    public final boolean isEnabled(Badge badge) {
        return false;
    }

    public final Notice getSchedule(Badge badge) {
        return null;
    }

    public final StatusKind getLocation(Badge badge) {
        return null;
    }

    public final Outcome evaluate(Circuit circuit) {
        SortedItemSet itemSet;
        // Only emptiness is tested and the resolved items are discarded. For example, a set with
        // one item gives MATCH and an empty set gives NO_MATCH.
        if ((itemSet = this.handler.resolve(circuit)).isEmpty()) {
            return Outcome.NO_MATCH;
        }
        return Outcome.MATCH;
    }
}
