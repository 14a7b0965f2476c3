/*
 * Decides when a DeviceTaskHandler may be handed the ValueProvider. flush does so only while the
 * controller is shown and ready, with no request pending on the handler, and not while the handler
 * is locked after values arrived. DeferredValueListener routes handler callbacks back in. Values
 * go to the model and set pending. finish retries a flush if markDirty was refused, then finishes
 * the model. reset flushes.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class DeferredValueController
{
	private final Sink model;
	private final ValueProvider valueSource;
	private final DeviceTaskHandler sink;

	private boolean shown;
	private boolean ready;
	private boolean pending;
	private boolean dirty;

	public final void markDirty()
	{
		// Stays true if the flush below is refused, so the next commit retries it.
		this.dirty = true;

		this.flush();
	}

	public final void setShown(boolean shown)
	{
		if (this.shown == shown) return;

		this.shown = shown;

		if (shown)
			this.flush();
		else
			this.sink.reset();
	}

	public void setReady(boolean ready)
	{
		assert this.ready != ready;

		this.ready = ready;

		if (ready)
			this.flush();
		else
		{
			// Discarding waits for the event queue and is skipped if ready was set back to true
			// meanwhile.
			SwingUtilities.invokeLater(new Runnable()
			{
				public final void run()
				{
					if (!DeferredValueController.isReady(DeferredValueController.this))
						DeferredValueController.discardNow(DeferredValueController.this);
				}
			});
		}
	}

	public final void reset()
	{
		this.discardPending();
		// Clearing pending lifts the locked-and-pending block in canFlush before the new flush.
		this.pending = false;
		this.flush();
	}

	/**
	 * Reads the value again: whatever is under way is dropped and a new read goes out once the
	 * controller is shown and ready (the same as reset).
	 */
	public final void activate()
	{
		this.reset();
	}

	private void flush()
	{
		if (!this.canFlush()) return;

		this.dirty = false;
		this.sink.handle(this.valueSource);
	}

	private void discardPending()
	{
		if (this.sink.isPending())
			this.sink.clearPending();
	}

	private boolean canFlush()
	{
		if (this.sink.isPending()) return false;

		if (this.sink.isLocked() && this.pending) return false;

		if (!this.shown || !this.ready) return false;

		return true;
	}

	private void applyValue(Object newValue)
	{
		this.pending = true;
		this.model.accept(newValue);
	}

	private void commit()
	{
		if (this.dirty)
			this.flush();
		this.model.finish();
	}

	final static void pushValue(DeferredValueController object, Object newValue)
	{
		object.applyValue(newValue);
	}

	final static void commitNow(DeferredValueController object)
	{
		object.commit();
	}

	final static void flushNow(DeferredValueController object)
	{
		object.flush();
	}

	final static boolean isReady(DeferredValueController object)
	{
		return object.ready;
	}

	final static void discardNow(DeferredValueController object)
	{
		object.discardPending();
	}

	public DeferredValueController(DeviceTaskHandler sink, Sink model, ValueProvider valueSource)
	{
		this.model = model;
		this.valueSource = valueSource;

		this.sink = sink;
		this.sink.register(new DeferredValueListener(this));
	}

}
