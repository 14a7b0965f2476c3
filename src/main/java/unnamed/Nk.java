/*
 * Exchanges ring protection (RWPR) settings for four Ethernet channels. start resets the channels
 * to fresh defaults and queues requests for port state, enable, cost and priority at step 0. Each
 * applyValues call takes one group of four replies and writes them into the channel chosen by the
 * reply's address. fillDirtyParameter replaces the array with portSource's channels, then
 * fillDirtyParameter and next send channels 1 to 4 one at a time before complete(). finish
 * disables channels that conflict with the bridge mode and stores the array back into portSource.
 */
package unnamed;

public class Nk extends AbstractMessage {

	public Nk(String name, Bus bus, NodeSource node, EthernetPortSource portSource) {

		super(name, bus, node);

		if (portSource == null) {
			throw new NullPointerException();
		}

		this.portSource = portSource;

	}

	public final void start(MessageSink sink) {

		setState(2);
		// Four matches the four details that addPortSettings queues for each step.
		expectedCount = 4;

		step = 0;
		// Replaces every entry with a new enabled setting, named P0 to P3.
		initChannels();

		addPortSettings(sink);

	}

	private void initChannels() {

		for (int i = 0; i < 4; i++) {
			channels[i] = new ChannelSetting("P" + i, true);
		}
		
	}

	public final void resend(MessageSink sink) {
		addPortSettings(sink);
	}

	private void addPortSettings(MessageSink sink) {

		sink.add(new CircuitDetails(getAddress(), Category.PORT_STATE, step));
		sink.add(new CircuitDetails(getAddress(), Category.RWPR_ENABLE, step));
		sink.add(new CircuitDetails(getAddress(), Category.RWPR_COST, step));
		sink.add(new CircuitDetails(getAddress(), Category.RWPR_PRIORITY, step));

	}

	public final void fillDirtyParameter(MessageSink sink) {

		// Channels are numbered 1 to 4 in the messages but indexed 0 to 3 in the array, hence
		// current - 1 below.
		last = 4;
		current = 1;

		channels = portSource.getChannels();

		addChannelSettings(sink);

	}

	public final void next(MessageSink sink) {

		current++;

		// Example: fillDirtyParameter sends channel 1, and three next calls send 2, 3 and 4. The
		// fourth call raises current to 5, which is greater than last, so it completes.
		if (current > last) {
			complete();
		} else addChannelSettings(sink);

	}

	/**
	 * Prepares setting descriptions for the current Ethernet port ID.
	 */

	private void addChannelSettings(MessageSink sink) {

		CircuitDetails p;

		p = new CircuitDetails(getAddress(), Category.RWPR_ENABLE, current);
		p.value = ByteFormatter.format(channels[current - 1].enabled);
		sink.add(p);

		p = new CircuitDetails(getAddress(), Category.RWPR_COST, current);
		p.value = channels[current - 1].cost;
		sink.add(p);

		p = new CircuitDetails(getAddress(), Category.RWPR_PRIORITY, current);
		p.value = channels[current - 1].priority;
		sink.add(p);

	}

	public final void applyValues(Object[] data) {

		// physical port enable, channel port enable, cost, and priority, respectively

		int portId = ((DataItem)data[0]).address.getNumber() - 1;

		CircuitDetails p = (CircuitDetails)data[0];

		try {

			PortState state = PortState.fromValue(p.value);
			// channelEnabled keeps the port state from this reply for the enable check below, and
			// it is not reset between runs.
			channelEnabled[portId] = !state.equals(PortState.DISABLED);

		} catch (Exception e) {
			// An unknown port state throws AssertionError when assertions are on; otherwise the
			// previous channelEnabled entry is kept.
			if (!assertionsDisabled) throw new AssertionError();
		}

		p = (CircuitDetails)data[1];

		try {

			boolean enable = ByteFormatter.parseFlag(p.value);

			if (!channelEnabled[portId]) {

				// An enable request for a disabled port is forced off and reported.
				if (enable) {
					enable = false;
					reportError("Ethernet " + ChannelPort.forId(portId).label + " RWPR Enable",
							"Enabled because Port is disabled", "Disabled");
				}

			}

			channels[portId].setEnabled(enable);

		} catch (IllegalArgumentException e) {

			channels[portId].setEnabled(false);

			reportError("Ethernet " + ChannelPort.forId(portId).label + " RWPR Enable", 
					"Invalid/Unknown '" + p.value + "'", "false");

		}

		p = (CircuitDetails)data[2];

		try {
			channels[portId].setCost(p.value);
		} catch (IllegalArgumentException e) {

			channels[portId].setCost(0);

			reportError("Ethernet " + ChannelPort.forId(portId).label + " Cost", 
					"Invalid/Unknown '" + p.value + "'", String.valueOf(0));

		}

		p = (CircuitDetails)data[3];

		try {
			// The priority is stored after HexRangeBucket.toUnsigned converts it; a rejected value
			// falls back to 0.
			channels[portId].setPriority(HexRangeBucket.toUnsigned(p.value));
		} catch (IllegalArgumentException e) {

			channels[portId].setPriority(0);

			reportError("Ethernet " + ChannelPort.forId(portId).label + " Priority", 
					"Invalid/Unknown '" + HexRangeBucket.toUnsigned(p.value) + "'", String.valueOf(0));

		}
	}

	/** Disables channels that no longer apply based on mode of operation. */

	private void disableConflicting() {

		BridgeMode mode = portSource.getMode();

		// For each enabled channel, the ports that are not neighbours under the current mode and
		// are not channels are switched off if enabled, and each one is reported.
		for (int source = 0; source < channels.length; source++) {

			if (channels[source].enabled) {

				ChannelPort[] ids = ChannelPort.forId(source).nonNeighborsFor(mode);

				for (int index = 0; index < ids.length; index++) {

					if (!ids[index].isChannel()) {

						ChannelSetting setting = channels[ids[index].id];

						if (setting.enabled) {

							setting.setEnabled(false);

							reportError("Ethernet " + ids[index].label + " RWPR Enable", 
									"Enabled because of configuration of Mode of Operation", "Disabled");

						}

					}

				}

			}

		}

	}

	public final void finish() {

		disableConflicting();
		// Conflicts are resolved before the array is handed to portSource, and super.finish runs
		// last.
		portSource.setChannels(channels);
		super.finish();

	}

	private int step, current, last;

	private ChannelSetting[] channels = new ChannelSetting[4];
	private boolean[] channelEnabled = new boolean[4];

	private EthernetPortSource portSource = null;

	/**
	 * When false, applyValues throws AssertionError on an unknown port state.
	 */
	public static final boolean assertionsDisabled = !(Nk.classCache == null ? (Nk.classCache = classForName("unnamed.Nk")) : Nk.classCache).desiredAssertionStatus();

	public static Class classCache;

public static Class classForName(String name) {
        
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
        
    }
	
}
