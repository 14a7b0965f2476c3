package unnamed;

/**
 * Delegating model whose delegate is the channel message (plain or locked) for a band model.
 */
public final class ChannelMessageModel extends DelegatingBinder {


    private final String name;
    private final Bus bus;
    private final NodeSource source;
    private final BandModel bands;

    public ChannelMessageModel(final String name, final Bus obi,
    final NodeSource boardSlot, final BandModel protection) {

        Checks.requireNonNull(protection, name, obi, boardSlot);

        this.name = name;
        this.bus = obi;
        this.source = boardSlot;
        this.bands = protection;
    }

    /**
     * Picks the message type from the band visibility. The locked variant gets the lock flag as it
     * stands when this method runs.
     */
    public final void ensureDelegate() {

        if (bands.isVisible2()) {
            setDelegate(new LockedChannelMessage(
                name, bus, source,
                bands, bands.isLocked()
            ));
        } else {
            setDelegate(new ChannelMessage(
                name, bus, source, bands
            ));
        }
    }

}
