/*
 * Compares two ProtectionPair sets and reports the differences to a ChangeSink. The constructor
 * copies both sets. applyChanges returns at once when they are equal. Otherwise it gathers every
 * primary and secondary context from both sides. For each context it takes the first pair on each
 * side that involves it, reports the match as left only, right only or both, then removes those
 * pairs. The removals use up the copies, so a second applyChanges call works only on what is left.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SetDiff {
	private final Set leftSet;
	private final Set rightSet;

	public SetDiff(final Set set, final Set set2) {
		Checks.requireNonNull(set, set2);
		// Copies, so the removals in removeMatched leave the caller's sets untouched.
		this.leftSet = new HashSet(set);
		this.rightSet = new HashSet(set2);
	}

	public final void applyChanges(final ChangeSink changeSink) {
		// Equality is set equality of the pairs, so matching contents report nothing.
		if (this.leftSet.equals(this.rightSet)) {
			return;
		}
		// Union of all contexts on both sides. A context shared by several pairs is visited once.
		final Set set = new HashSet();
		set.addAll(collectEndpoints(this.leftSet));
		set.addAll(collectEndpoints(this.rightSet));
		final Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			final Context3 connectorPointOID = (Context3) iterator.next();
			// false selects the left set and true the right one. Each returns the first pair
			// found, in HashSet order.
			final ProtectionPair connectorPointPairWP = findMatch(connectorPointOID, false);
			final ProtectionPair connectorPointPairWP2 = findMatch(connectorPointOID, true);
			applyDiff(connectorPointPairWP, connectorPointPairWP2, changeSink);
			// Removing the matched pairs stops a pair from being reported again for its other
			// context. Example: with left {P(a,b)} and right empty, context a reports P as left
			// only and removes it, and context b then finds nothing.
			removeMatched(connectorPointPairWP, connectorPointPairWP2);
		}
	}

	private static Collection collectEndpoints(final Set set) {
		final Set set2 = new HashSet();
		final Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			final ProtectionPair connectorPointPairWP = (ProtectionPair) iterator.next();
			set2.add(connectorPointPairWP.getPrimaryContext());
			set2.add(connectorPointPairWP.getSecondaryContext());
		}
		return set2;
	}

	private void removeMatched(final ProtectionPair ProtectionPair, final ProtectionPair ProtectionPair2) {
		if (ProtectionPair != null) {
			this.leftSet.remove(ProtectionPair);
		}
		if (ProtectionPair2 != null) {
			this.rightSet.remove(ProtectionPair2);
		}
	}

	private ProtectionPair findMatch(final Context3 Context3, final boolean b) {
		final Iterator iterator = (b ? this.rightSet : this.leftSet).iterator();
		while (iterator.hasNext()) {
			final ProtectionPair connectorPointPairWP = (ProtectionPair) iterator.next();
			if (connectorPointPairWP.involvesContext(Context3)) {
				return connectorPointPairWP;
			}
		}
		return null;
	}

	/**
	 * When neither side has a pair for the context, nothing is reported.
	 */
	private void applyDiff(final ProtectionPair ProtectionPair, final ProtectionPair ProtectionPair2, final ChangeSink changeSink) {
		if (isLeftOnly(ProtectionPair, ProtectionPair2)) {
			applyLeftOnly(ProtectionPair, changeSink);
			return;
		}
		if (isRightOnly(ProtectionPair, ProtectionPair2)) {
			applyRightOnly(ProtectionPair2, changeSink);
			return;
		}
		if (isBoth(ProtectionPair, ProtectionPair2)) {
			// Also covers a pair present unchanged on both sides: if the sets differ elsewhere,
			// onBoth receives the same context twice. Example: left P(a,b) and right Q(a,c) give
			// onBoth(P context, Q context) at context a, and contexts b and c then report nothing.
			applyChange(ProtectionPair, ProtectionPair2, changeSink);
			return;
		}
	}

	private static void applyLeftOnly(final ProtectionPair ProtectionPair, final ChangeSink changeSink) {
		// The pair's own context comes first here but last in onRightOnly.
		changeSink.onLeftOnly(ProtectionPair.getContext(), ProtectionPair.getPrimaryContext(), ProtectionPair.getSecondaryContext());
	}

	private static void applyRightOnly(final ProtectionPair ProtectionPair, final ChangeSink changeSink) {
		changeSink.onRightOnly(ProtectionPair.getPrimaryContext(), ProtectionPair.getSecondaryContext(), ProtectionPair.getContext());
	}

	private static void applyChange(final ProtectionPair ProtectionPair, final ProtectionPair ProtectionPair2, final ChangeSink changeSink) {
		changeSink.onBoth(ProtectionPair.getContext(), ProtectionPair2.getContext());
	}

	private static boolean isBoth(final ProtectionPair ProtectionPair, final ProtectionPair ProtectionPair2) {
		if (ProtectionPair != null && ProtectionPair2 != null) {
			return true;
		}
		return false;
	}

	private static boolean isRightOnly(final ProtectionPair ProtectionPair, final ProtectionPair ProtectionPair2) {
		if (ProtectionPair == null && ProtectionPair2 != null) {
			return true;
		}
		return false;
	}

	private static boolean isLeftOnly(final ProtectionPair ProtectionPair, final ProtectionPair ProtectionPair2) {
		if (ProtectionPair != null && ProtectionPair2 == null) {
			return true;
		}
		return false;
	}
}
