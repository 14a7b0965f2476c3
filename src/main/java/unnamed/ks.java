/*
 * Message exchange for per-channel capacity sizes, backed by a ChannelCapacityModel and sent
 * through a MessageSink. start resets the exchange and sends a size update. fillDirtyParameter
 * then sends one indexed write per channel, one for each next call, until the index passes the
 * model's channel count and complete runs. applyValues takes a reply, stores its value in the
 * model for the reply's channel and reports values that had to be clamped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ks extends AbstractMessage {

	public ks(String s, Bus bus, NodeSource nodesource, ChannelCapacityModel channelcapacitymodel) {
		super(s, bus, nodesource);
		if (channelcapacitymodel == null) {
			throw new NullPointerException();
		}
		buffer = channelcapacitymodel;
	}

	public final void start(MessageSink messagesink) {
		setState(2);
		expectedCount = 2;
		lastSize = 0;
		entries.clear();
		sendSizeUpdate(messagesink);
	}

	public final void resend(MessageSink messagesink) {
		sendSizeUpdate(messagesink);
	}

	private void sendSizeUpdate(MessageSink messagesink) {
		messagesink.add(new CircuitDetails(getAddress(), Attributes.channelCapacity, lastSize));
	}

	public final void fillDirtyParameter(MessageSink messagesink) {
		capacity = buffer.getChannelCount();
		index = 1;
		sendIndexed(messagesink);
	}

	public final void next(MessageSink messagesink) {
		index++;
		sendIndexed(messagesink);
	}

	/**
	 * index is 1-based on the wire and 0-based in the model: a capacity of 3 sends indexes 1, 2
	 * and 3, and the call after that completes; a capacity of 0 completes at once.
	 */
	private void sendIndexed(MessageSink messagesink) {
		if (index > capacity) {
			complete();
		} else {
			if (!assertionsDisabled && index <= 0) {
				throw new AssertionError();
			}
			int i = buffer.getChannelValue(index - 1);
			CircuitDetails qf = new CircuitDetails(writeContext(), Attributes.channelCapacity, index);
			qf.value = i;
			messagesink.add(qf);
		}
	}

	public final void applyValues(Object aobj[]) {
		DataItem wi = (DataItem) aobj[0];
		
		ObjectInstance channelTable = wi.address;
		int i = channelTable.getNumber();
		
		// The reply's instance number is the 1-based channel, so channel 3 lands in model slot 2.
		int channel = i - 1;
		CircuitDetails qf = ((CircuitDetails) aobj[0]);
		int newSize = qf.value;
		try {
			if (buffer.getMaxCapacity() < newSize) {
				int clampedSize = clampCapacity(newSize);
				buffer.setChannelValue(channel, clampedSize);
				reportError((new StringBuffer()).append("Channel ").append(i).append(" capacity size").toString(), (new StringBuffer()).append("").append(newSize).toString(), (new StringBuffer()).append("").append(clampedSize).toString());
			}
			buffer.setChannelValue(channel, newSize);
		} catch (Exception exception) {
			int sizeToSet = clampCapacity(newSize);
			buffer.setChannelValue(channel, sizeToSet);
			reportError((new StringBuffer()).append("Channel ").append(i).append(" capacity size").toString(), (new StringBuffer()).append("").append(newSize).toString(), (new StringBuffer()).append("").append(sizeToSet).toString());
		}
		// Keeps the last reply's channel number; resend sends this value.
		lastSize = i;
	}

	/**
	 * Clamps into the range 0 to the model's maximum: with a maximum of 64, -5 gives 0, 100 gives
	 * 64 and 10 stays 10.
	 */
	private int clampCapacity(int size) {
		int maxSize = buffer.getMaxCapacity();
		int absSize = Math.max(size, 0);
		return Math.min(absSize, maxSize);
	}

	public final void complete() {
		super.complete();
	}

	public static Class capacityChannelClass;

	public static Class loadClass(java.lang.String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
		}
	}

	public static final boolean assertionsDisabled = !(capacityChannelClass == null ? (capacityChannelClass = loadClass("unnamed.ks")) : capacityChannelClass).desiredAssertionStatus();
	private int capacity;
	private int index;
	private final List entries = new ArrayList();
	private int lastSize;
	private final ChannelCapacityModel buffer;

}
