/*
 * Forwards handler callbacks to its controller's static hooks: accept to pushValue, finish to
 * commitNow and reset to flushNow.
 */
package unnamed;

public final class DeferredValueListener
{
	private final DeferredValueController owner;

	public DeferredValueListener(DeferredValueController owner)
	{
		super();
		this.owner = owner;
	}

	public final void accept(Object key)
	{
		DeferredValueController.pushValue(this.owner, key);
	}

	public final void finish()
	{
		DeferredValueController.commitNow(this.owner);
	}

	public final void reset()
	{
		DeferredValueController.flushNow(this.owner);
	}
}
