/*
 * A callback handed to each channel's filter; running it makes the group run its completion
 * callback again.
 */
package unnamed;

/**
 * Forwards the completion callback to its channel group.
 */
public final class ChannelGroup$Relay implements Callback {
    private final ChannelGroup group;

    private ChannelGroup$Relay(ChannelGroup group) {
        this.group = group;
    }

    public final void run() {
        ChannelGroup.onCompleted(group);
    }

    /**
     * The second argument is ignored; it only makes a public way to build the relay.
     */
    public ChannelGroup$Relay(ChannelGroup group, Object unused) {
        this(group);
    }
}
