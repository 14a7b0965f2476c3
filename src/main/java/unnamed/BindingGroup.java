/*
 * Treats every RadioTransport in one shared event batch as a group. start and fillDirtyParameter
 * collect each transport's handler into a sink, applyValues gives each transport the spec at the
 * same index, and startIfBoth starts them all. applyValues wraps its loop in the batch's begin/end
 * pair, with end in finally, and calls finish only after end.
 */
package unnamed;

public final class BindingGroup extends AbstractMessage
{
	private final EventBatch probeSet;
	private boolean enabled = false;

	public BindingGroup(final String label, final Bus parent,
			final NodeSource nodeSrc, EventBatch probeSet)
	{
		super(label, parent, nodeSrc);
		Checks.requireNonNull(probeSet);
		this.probeSet = probeSet;
	}

	public final void start(MessageSink sink)
	{
		RadioTransport[] probeArray = probeSet.itemsArray();
		for (int i = 0; i < probeArray.length; i++)
		{
			RadioTransport transport = probeArray[i];
			sink.add(transport.findHandler(getAddress()));
		}
	}

	public final void applyValues(final Object[] specs)
	{
		RadioTransport[] probeArray = probeSet.itemsArray();
		// specs must match the batch in length and order; entry i is cast to DataItem for
		// transport i.
		assert probeArray.length == specs.length;
		probeSet.begin();
		try
		{
			for (int i = 0; i < probeArray.length; i++)
			{
				RadioTransport s = probeArray[i];
				try
				{
					s.registerHandler((DataItem) specs[i]);
				} 
				catch (ConfigurationException dspcException)
				{
					// An active transport that fails prints its stack trace, an inactive one
					// reports the problem through reportError, and the loop goes on to the next
					// transport either way.
					if (s.isActive())
						dspcException.printStackTrace(System.out);
					else
						reportError(dspcException.getProblem().toString());
				}
			}
		}
		finally
		{
			probeSet.end();
		}
		finish();
	}

	public final void fillDirtyParameter(MessageSink sink)
	{
		RadioTransport[] probeArray = probeSet.itemsArray();
		for (int i = 0; i < probeArray.length; i++)
		{
			RadioTransport s = probeArray[i];
			// Uses the address when enabled is true, otherwise writeContext().
			sink.add(s.findHandler(enabled ? getAddress() : writeContext()));
		}
	}

	public final void startIfBoth(boolean a, boolean b)
	{
		if (a && b)
		{
			RadioTransport[] probeArray = probeSet.itemsArray();
			for (int i = 0; i < probeArray.length; i++)
			{
				RadioTransport s = probeArray[i];
				s.start();
			}
		}
	}

}
