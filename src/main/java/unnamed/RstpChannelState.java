/*
 * Reads and writes the RSTP enable, cost and priority attributes of two Ethernet channels as a
 * message on a bus. start resets local channel settings and queues three read rows; resend queues
 * the same rows again. applyValues takes the three returned values for one channel, checks the
 * enable flag against the channel's state in settings, and substitutes false or 0 with an error
 * report when a value is rejected. fillDirtyParameter and next walk write steps 1 and 2, each
 * queuing three write rows. After the last step, finish validates the flags against the bridge
 * mode and stores the channels into settings.
 */
package unnamed;

public final class RstpChannelState extends AbstractMessage {

    /**
     * Two slots, one per channel, indexed by channel number minus one; fillDirtyParameter replaces
     * this array with the one from settings.
     */
    private ChannelSetting[] channels = new ChannelSetting[2];

    private int index;
    private int step;
    private int stepCount;
    private EthernetChannelModel settings = null;


    public RstpChannelState(String name1, Bus bus1, NodeSource source,
            EthernetChannelModel settings) {
        super(name1, bus1, source);
        // settings is required because applyValues, fillDirtyParameter and finish all read or
        // write it.
        if (settings == null) throw new NullPointerException();
        this.settings = settings;
    }


    public final void start(MessageSink target) {
        setState(2);
        expectedCount = 2;
        index = 0;
        // Gives both slots fresh ChannelSetting objects named C0 and C1 before any values arrive,
        // so applyValues always has an object to update.
        initChannels();
        addRows(target);
    }


    private void initChannels() {
        for (int i = 0; i < 2; i++) {
            final String name = new StringBuffer().append("C").append(i).toString();
            channels[i] = new ChannelSetting(name, false);
        }
    }


    public final void resend(MessageSink target) {
        addRows(target);
    }


    private void addRows(MessageSink target) {
        // All three rows use index, which start sets to 0 and nothing else changes.
        target.add(new CircuitDetails(getAddress(), Attributes.ETH_CHANNEL_RSTP_ENABLE, index));
        target.add(new CircuitDetails(getAddress(), Attributes.ETH_CHANNEL_COST, index));
        target.add(new CircuitDetails(getAddress(), Attributes.ETH_CHANNEL_PRIORITY, index));
    }


    public final void fillDirtyParameter(MessageSink target) {
        stepCount = 2;
        step = 1;
        // Writes send the configuration held in settings, not the values read earlier by this
        // message.
        channels = settings.getChannels();
        addStepRows(target);
    }


    public final void next(MessageSink target) {
        step++;
        // step goes 1, 2, 3: the first two calls send rows, and the call that raises step past
        // stepCount finishes instead.
        if (step > stepCount) {
            finish();
        } else {
            addStepRows(target);
        }
    }


    /**
     * step is the 1-based channel number sent with each row, while channels is 0-based, so step 2
     * writes the values of channels[1].
     */
    private void addStepRows(MessageSink target) {
        final CircuitDetails enable = new CircuitDetails(writeContext(), Attributes.ETH_CHANNEL_RSTP_ENABLE, step);
        enable.value = ByteFormatter.formatBoolean(channels[step - 1].rstpEnabled);
        target.add(enable);

        final CircuitDetails cost = new CircuitDetails(writeContext(), Attributes.ETH_CHANNEL_COST, step);
        cost.value = channels[step - 1].cost;
        target.add(cost);

        final CircuitDetails priority = new CircuitDetails(writeContext(), Attributes.ETH_CHANNEL_PRIORITY, step);
        priority.value = channels[step - 1].priority;
        target.add(priority);
    }


    public final void applyValues(Object[] values) {
        // values must be ordered enable, cost, priority. values[0] is cast both to DataItem, for
        // its address, and to CircuitDetails, for its value, so it must be both. Table number 1
        // selects channels[0].
        final DataItem row = (DataItem)values[0];
        final ObjectInstance table = row.address;
        final int channel = table.getNumber() - 1;

        final CircuitDetails enable = (CircuitDetails)values[0];
        try {
            // A channel counts as on only when its value in settings is above 0. For a channel
            // that is off, a received true is forced to false and reported with the received text
            // and the value used.
            final boolean ethernetChannel = (settings.getChannelValue(channel) > 0);

            boolean rstpEnabled = ByteFormatter.parseBoolean(enable.value);

            if (ethernetChannel == false) {
                if (rstpEnabled == true) {
                    rstpEnabled = false;
                    reportError("Ethernet Channel RSTP Enable", "Invalid because Channel is disabled '" + enable.value + "'", "" + rstpEnabled);
                }
            }
            channels[channel].setRstpEnabled(rstpEnabled);
        } catch (IllegalArgumentException iae) {
            channels[channel].setRstpEnabled(false);
            reportError("Ethernet Channel RSTP Enable", "Invalid/Unknown '" + enable.value + "'", "" + false);
        }

        final CircuitDetails cost = (CircuitDetails)values[1];
        try {
            // If the setter rejects the text with IllegalArgumentException, 0 is stored and
            // reported instead; priority below follows the same rule.
            channels[channel].setCost(cost.value);
        } catch (IllegalArgumentException iae) {
            channels[channel].setCost(0);
            reportError("Ethernet Channel Cost", "Invalid/Unknown '" + cost.value + "'", 0 + "");
        }

        final CircuitDetails priority = (CircuitDetails)values[2];
        try {
            channels[channel].setPriority(priority.value);
        } catch (IllegalArgumentException iae) {
            channels[channel].setPriority(0);
            reportError("Ethernet Channel Priority", "Invalid/Unknown '" + priority.value + "'", 0 + "");
        }
    }


    // RSTP is switched off on ports that the current mode of operation rules out.
    private void validateChannels() {
        final BridgeMode mode = settings.getPriorityMode();

        // Channels are walked in index order, so an enabled lower channel clears RSTP on the
        // channels that nonNeighborsFor lists for the mode.
        for (int i = 0; i < channels.length; i++) {
            final ChannelSetting ch = channels[i];
            if (ch.rstpEnabled) {
                // Maps array slot i to a port by offsetting from channel1's id, so slot 1 gives
                // the port whose id is channel1.id + 1.
                final ChannelPort channelPort = ChannelPort.forId(ChannelPort.channel1.id + i);
                final ChannelPort[] neighborPorts = channelPort.nonNeighborsFor(mode);
                for (int j = 0; j < neighborPorts.length; j++) {
                    // Ports that are not channels are skipped; for channel ports, getChannelIndex
                    // picks the slot in channels to clear.
                    if (neighborPorts[j].isChannel()) {
                        final ChannelSetting nch = channels[neighborPorts[j].getChannelIndex()];
                        if (nch.rstpEnabled) {
                            nch.setRstpEnabled(false);
                            final String conf = "Invalid because of configuration of Mode of Operation";
                            reportError(neighborPorts[j].label + " RSTP Enable", conf, "false");
                        }
                    }
                }
            }
        }
    }


    public final void finish() {
        // Validation runs before setChannels, so settings receives the corrected flags; the
        // inherited finish runs last.
        validateChannels();
        settings.setChannels(channels);
        super.finish();
    }
}
