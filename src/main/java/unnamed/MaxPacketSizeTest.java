/*
 * Runs a message exchange that reads a maximum packet size, then writes and reads back sizes for
 * four ports. parseCapabilities stores the reported maximum in the settings and in maxPacketSize,
 * which later serves as the upper bound. fillDirtyParameter seeds every port with the configured
 * baud rate, and next sends one port per call. applyValues checks each reply against the first
 * port and the maximum, and on port 4 writes back one size and finishes.
 */
package unnamed;

public final class MaxPacketSizeTest extends AbstractMessage
{
	/**
	 * Indexed by port number minus one; holds the size to write or the accepted size, with 1500
	 * substituted on failure.
	 */
	private int[] portSizes = new int[4];
	private int portIndex;
	private int currentPort;
	private int portCount;
	private PacketSettings configTarget = null;
	private int maxPacketSize;
	private boolean mismatch = false;
	/**
	 * Holds the value each port actually returned, kept even when rejected so the mismatch report
	 * can show it.
	 */
	private int[] reportedSizes = new int[4];

	public MaxPacketSizeTest(String title, Bus bus, NodeSource node, PacketSettings config)
	{
		super(title, bus, node);
		if (config == null)
			throw new NullPointerException();
		else
		{
			configTarget = config;
			return;
		}
	}

	public final void sendCapabilities(MessageSink monitor)
	{
		monitor.add(new CircuitDetails(getAddress(), Attributes.START, 0));
	}

	public final void parseCapabilities(Object args[])
	{
		CircuitDetails response = (CircuitDetails)args[0];
		try
		{
			int newSize = response.value;
			configTarget.setMaxPacketSize(newSize);
			maxPacketSize = newSize;
		}
		catch (IllegalValueException _ex)
		{
			// A maximum the settings reject ends the exchange at once and leaves maxPacketSize
			// unchanged.
			finish();
		}
	}

	public final void start(MessageSink monitor)
	{
		setState(2);
		expectedCount = 4;
		portIndex = 0;
		sendCurrent(monitor);
	}

	public final void resend(MessageSink monitor)
	{
		sendCurrent(monitor);
	}

	private void sendCurrent(MessageSink monitor)
	{
		monitor.add(new CircuitDetails(getAddress(), Attributes.SEND, portIndex));
	}

	public final void fillDirtyParameter(MessageSink monitor)
	{
		portCount = 4;
		currentPort = 1;
		int baud = configTarget.getBaudRate();
		for (int i = 0; i < portSizes.length; i++)
			portSizes[i] = baud;

		sendPortSize(monitor);
	}

	public final void next(MessageSink monitor)
	{
		currentPort++;
		// currentPort runs from 1 to portCount; the call after port 4 has been sent finishes
		// instead of sending.
		if (currentPort > portCount)
			finish();
		else
			sendPortSize(monitor);
	}

	private void sendPortSize(MessageSink monitor)
	{
		CircuitDetails toSend = new CircuitDetails(writeContext(), Attributes.SEND, currentPort);
		toSend.value = portSizes[currentPort - 1];
		monitor.add(toSend);
	}

	public final void applyValues(Object args[])
	{
		DataItem data = (DataItem)args[0];
		ObjectInstance counter = data.address;
		int uid = counter.getNumber();
		// Port numbers are 1-based, so uid 1 maps to index 0; a uid outside 1..4 would overrun the
		// four-element arrays.
		int index = uid - 1;
		CircuitDetails response = (CircuitDetails)args[0];
		try
		{
			int newSize = response.value;
			if (uid != 1)
			{
				// later ports must match the first port's size
				if (newSize == portSizes[0] && newSize <= maxPacketSize && newSize >= 64)
				{
					// For example, with maxPacketSize 1500 and port 1 at 1500, a later port
					// reporting 1500 is accepted, while 9000, 32 or any size differing from port 1
					// is recorded as a failure.
					portSizes[index] = newSize;
					reportedSizes[index] = newSize;
				}
				else
					recordFailure(response.value, index);
			}
			else
			{
				// the first port starts a new comparison round
				mismatch = false;
				if (newSize >= 64 && newSize <= maxPacketSize && !mismatch)
				{
					portSizes[index] = newSize;
					reportedSizes[index] = newSize;
				}
				else
				{
					recordFailure(response.value, index);
				}
			}
        }
		catch (Exception _ex)
		{
			// Any exception while checking counts as a failure for this port.
			recordFailure(response.value, index);
        }
		// Port 4 closes the round, so the decision is made only after every port has replied.
		if (uid == 4)
		{
			if (mismatch)
			{
				for (int portIndex = 0; portIndex < 4; portIndex++)
				{
					// Ports already at the maximum need no error entry; each other port is
					// reported with the value it gave and the maximum as the replacement.
					if (reportedSizes[portIndex] == maxPacketSize)
						continue;
					String fullLabel = new StringBuffer().append("Ethernet Port ").append(String.valueOf(portIndex + 1)).append(" Max Packet Size").toString();
					String oldValue = String.valueOf(reportedSizes[portIndex]);
					reportError(fullLabel, oldValue, String.valueOf(maxPacketSize));
				}

				// After any failure the maximum is written back; otherwise the size all ports
				// agreed on, taken from port 1.
				configTarget.setBaudRate(maxPacketSize, false);
			}
			else
				configTarget.setBaudRate(portSizes[0], false);
			finish();
		}
	}

	private void recordFailure(int newSize, int listIndex)
	{
		reportedSizes[listIndex] = newSize;
		// 1500 replaces the rejected size, and the flag makes port 4's handling report the round.
		portSizes[listIndex] = 1500;
		mismatch = true;
	}
}
