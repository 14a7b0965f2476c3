/*
 * Passes each change event's flag to RingSettings.setUnwrapActive for its owner. The public
 * constructor's SyntheticTag argument is not used.
 */
package unnamed;

/**
 * Forwards changes of the ring settings to their owner.
 */
public final class RingSettingsListener
        implements ChangeListener2 {
    private final RingSettings owner;

    private RingSettingsListener(final RingSettings owner) {
        this.owner = owner;
    }

    public final void onChange(final FlagEvent e) {
        RingSettings.setUnwrapActive(owner, e.flag);
    }

    public RingSettingsListener(final RingSettings owner, final SyntheticTag tag) {
        this(owner);
    }
}
