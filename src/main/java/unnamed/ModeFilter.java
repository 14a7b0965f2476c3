package unnamed;

/**
 * Filters events based on their states.
 *
 */
public class ModeFilter extends EventSource {

    /** Whether assertions are disabled for this class. */
    private static final boolean assertionsDisabled = !ModeFilter.class.desiredAssertionStatus();

    /**
     * Records the way in which this filter works: 0 accepts every event, 1 accepts only events in state
     * <code>RAISING_AND_ACTIVE</code>.
     */
    public int mode = 0;

    /**
     * Constructs a new <code>ModeFilter</code> instance.
     *
     * @param name  Name of this filter.
     */
    public ModeFilter(String name) {
        super(name);
    }

    /**
     * Sets the mode in which this filter will operate. Listeners are notified when the mode changes.
     *
     * @param  index  Index of the new mode, 0 or 1.
     *
     * @exception IllegalArgumentException  If <code>index</code> is not 0 or 1.
     */
    public final void setMode(final int index) {
        // Values other than 0 or 1 are rejected before assignment, so setMode never stores an
        // invalid mode.
        if ((index < 0) ||
            (index > 1))
        {
            throw new IllegalArgumentException  ();
        }
        // Setting the current mode again sends no notification.
        if (this.mode != index) {
            this.mode = index;
            notifyListeners();
        }
    }

    /**
     * Examines an event's state and returns a value indicating whether to accept it, given this filter's settings.
     *
     * @param  event  Event being evaluated.
     *
     * @return  true  If this event can pass the filter.
     *          false Otherwise.
     */
    public final boolean accepts(EventRecord event) {
        boolean accepted = false;
        switch (mode) {
            case 0: {
                accepted = true;
                break;
            }
            case 1: {
                accepted =
                    (event.state == EventState.RAISING_AND_ACTIVE);
                break;
            }
            // mode is public and can bypass setMode. An unknown mode rejects every event when
            // assertions are off and throws when they are on.
            default: {
                if (assertionsDisabled) {
                    break;
                }
                throw new AssertionError();
            }
        }
        return accepted;
    }

}
