/*
 * Message that reads two settings at this message's address, a boolean and an octet string, and
 * copies them into the given KeyHolder. start queues both requests into the sink in that order.
 * applyValues expects the replies in the same order and finishes the message afterwards.
 */
package unnamed;

public final class SettingsCommand extends AbstractMessage
{
	private final KeyHolder settings;

	public SettingsCommand(String name, Bus service, NodeSource node, KeyHolder settings)
	{
		super(name, service, node);
		Checks.requireNonNull(settings);
		this.settings = settings;
	}

	@Override
	public final void start(MessageSink sink)
	{
		setState(0);
		sink.add(new CircuitDetails(this.getAddress(), Attributes.BOOLEAN_SETTING, 0));
		sink.add(new OctetStringValue(this.getAddress(), Attributes.OCTET_STRING_SETTING, 0));
	}

	@Override
	public final void applyValues(Object[] values)
	{
		// values[0] must be a CircuitDetails and values[1] an OctetStringValue, matching the order
		// queued in start.
		boolean state = asBoolean(values[0]);
	    String key = asText(values[1]);
		settings.setEnabled(state);
		settings.setKeyText(key);
		this.finish();
	}

	private static String asText(Object obj)
	{
		String result;
		OctetStringValue octetstringvalue = (OctetStringValue)obj;
		// The bytes are decoded with the platform's default charset.
		result = new String(octetstringvalue.data);
		return result;
	}

	private static boolean asBoolean(Object obj)
	{
		boolean result;
		CircuitDetails circuitdetails = (CircuitDetails)obj;
		try
		{
		    result = ByteFormatter.toBoolean(circuitdetails.value);
		}
		catch(Exception exception)
		{
			result = false;
		}

		return result;
	}
}
