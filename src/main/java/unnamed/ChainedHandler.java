/*
 * resolve returns a value that, when applied, asks every added resolver in insertion order for its
 * value for the same marker, applies each non-null one, and prints any ClassCastException before
 * moving on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Resolver that applies each of a list of Resolver objects in turn.
 */
public final class ChainedHandler implements Resolver {
	private List handlers = new ArrayList();

	public final void addHandler(Resolver resolver) {
		handlers.add(resolver);
	}

	@Override
	public final ResolvedValue resolve(ConfigMarker marker) {
		Checks.requireNonNull(marker);
		return new ResolvedValue() {
			@Override
			public final void applyTo(ConnectionPairVisitor visitor) {
				// The list is read at apply time, so resolvers added after resolve was called also
				// run.
				for (Iterator i = handlers.iterator(); i.hasNext();) {
					Resolver r = (Resolver) i.next();
					ResolvedValue resolved = r.resolve(marker);
					if (resolved != null)
						try {
							resolved.applyTo(visitor);
						} catch (ClassCastException cce) {
							cce.printStackTrace();
						}
				}
			}
		};
	}
}
