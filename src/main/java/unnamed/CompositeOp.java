/*
 * Counts pending callbacks in an ordered multimap and turns that count into on/off notices for
 * child listeners. itemAdded and itemRemoved queue a callback, under key 0 or 1. Queuing while the
 * queue is empty first sends itemAdded(target) to every child. itemChanged drops a callback, and
 * if the queue is then empty it sends itemChanged(target) to every child. isActive means at least
 * one callback is queued.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeOp implements ItemListener2 {
	private OrderedMultiMap queue;
	private final Callback target;
	private List children;

	public CompositeOp(final Callback target) {
		this.queue = new OrderedMultiMap();
		this.children = new ArrayList();
		this.target = target;
	}

	public final void itemAdded(final Callback callback) {
		this.enqueue(0, callback);
	}

	private void enqueue(final int n, final Callback callback) {
		// The check comes before the add, so children hear itemAdded only when the queue goes from
		// empty to non-empty, not for every callback.
		if (!this.isActive()) {
			this.notifyAdded();
		}
		this.queue.add(n, callback);
	}

	public final void itemRemoved(final Callback callback) {
		this.enqueue(1, callback);
	}

	private void notifyAdded() {
		final Iterator iterator = this.children.iterator();
		while (iterator.hasNext()) {
			final ItemListener2 opCallback = (ItemListener2) iterator.next();
			opCallback.itemAdded(this.target);
		}
	}

	public final void itemChanged(final Callback callback) {
		this.queue.remove(callback);
		// Checked after the removal, so the notice goes out once the last queued callback is gone.
		if (!this.isActive()) {
			this.notifyRemoved();
		}
	}

	private void notifyRemoved() {
		final Iterator iterator = this.children.iterator();
		while (iterator.hasNext()) {
			final ItemListener2 opCallback = (ItemListener2) iterator.next();
			opCallback.itemChanged(this.target);
		}
	}

	public final boolean isActive() {
		if (this.queue.size() != 0) {
			return true;
		}
		return false;
	}

	public final void addChild(final ItemListener2 opCallback) {
		// A child added while callbacks are pending gets itemAdded right away, so it is in the
		// same state as the children that joined earlier.
		if (this.isActive()) {
			opCallback.itemAdded(this.target);
		}
		this.children.add(opCallback);
	}

	public final void addPlaceholder() {
		this.queue.forEachEntry(new ObjectActionHandler());
	}

	public final void removeChild(final ItemListener2 opCallback) {
		// removeChild sends itemChanged whether or not the op is active, and does so before the
		// child leaves the list.
		opCallback.itemChanged(this.target);
		this.children.remove(opCallback);
	}
}
