/*
 * Message that reads the TC capability at this message's address and enables or disables the given
 * FlaggedPanel according to the reply.
 */
package unnamed;

public final class TcCapabilityOption extends AbstractMessage
{
	private FlaggedPanel handler;

	public TcCapabilityOption(String name, Bus bus, NodeSource source, FlaggedPanel handler2) {
		super(name, bus, source);
		handler = null;
		if (handler2 == null) {
			throw new NullPointerException();
		}
		handler = handler2;
	}

	@Override
	public final void start(MessageSink sink)
	{
		sink.add(new CircuitDetails(this.getAddress(), Attributes.TC_CAPABILITY, 0));
	}

	@Override
	public final void applyValues(Object[] result)
	{
		CircuitDetails detail;
		// A reply of 1 enables the panel and 0 disables it. Any other value also disables it and
		// reports an error, so a reply of 2 gives a disabled panel plus a report.
		if ((detail = (CircuitDetails)result[0]).value == 0)
		{
			handler.setEnabled(false);
		}
		else if (detail.value == 1)
		{
			handler.setEnabled(true);
		}
		else
		{
			handler.setEnabled(false);
			reportError("TC Capability", "Unknown", "false");
		}

		// This runs on every branch, so the message finishes even after an unknown value.
		this.finish();
	}
}
