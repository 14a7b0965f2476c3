package unnamed;

public final class TcCapabilityOption extends AbstractMessage
{
	private FlaggedPanel handler;

	public TcCapabilityOption(String name, Bus bus, NodeSource source, FlaggedPanel handler2) {
		super(name, bus, source);
		handler = null;
		// The handler is required; null throws NullPointerException.
		if (handler2 == null) {
			throw new NullPointerException();
		}
		handler = handler2;
	}

	@Override
	public final void describe(MessageSink sink)
	{
		sink.accept(new CircuitDetails(this.getName(), Attributes.TC_CAPABILITY, 0));
	}

	@Override
	public final void apply(Object[] result)
	{
		CircuitDetails detail;
		// State 0 disables and 1 enables. Any other state disables and records a change from
		// "Unknown" to "false".
		if ((detail = (CircuitDetails)result[0]).state == 0)
		{
			handler.setEnabled(false);
		}
		else if (detail.state == 1)
		{
			handler.setEnabled(true);
		}
		else
		{
			handler.setEnabled(false);
			recordChange("TC Capability", "Unknown", "false");
		}

		// Reached on every branch, so the message always finishes.
		this.finish();
	}
}
