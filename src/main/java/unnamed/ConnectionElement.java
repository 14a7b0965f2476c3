package unnamed;

/** A class which records individual interface channel times. */
public final class ConnectionElement {
    /** The interface channel. */
    private final Channel2 source;
    
    /** The elapsed time output of the interface channel. */
    public final Channel2 output;
    
    /** The interface channels change event listener. */
    private final ChangeListener2 listener;
    
    /** The interface channel's time at the last reset. */
    private long lastTime;
    
    /** The associated ConnectionGroup. */
    private final ConnectionGroup owner;

    /**
     * Constructs an ConnectionElement for the specified interface channel.
     * 
     * @param owner the associated ConnectionGroup.
     * 
     * @param channel the interface channel to be associated with this element.
     */
    public ConnectionElement(final ConnectionGroup owner, 
            final Channel2 channel) 
    {
        /** 
         * An anonymous class for the ConnectionElement, delegates 
         * back to its parent ConnectionElement.
         */
        this.listener = new ChangeListener2() {
            // Captured so that the event can be passed to the static tick.
            private final ConnectionElement element = 
                ConnectionElement.this;
            
            public final void onChange(FlagEvent ec) {
                ConnectionElement.tick(element);
            }
        };
        
        this.owner = owner;
        this.source = channel;
        // The output takes the source channel's name and format.
        this.output = new LongValueModel(this.source.getName());
        this.output.setFormat(this.source.getFormat());
        // The listener is added last, so no event can reach checkElapsed before output exists.
        this.source.addListener(this.listener);
    }
    
    /** Calculates the interface channels current elapsed time. */
    private void checkElapsed() {
        final long deltaTime;
        
        // If source time falls below the last reset (for example lastTime 500, time 200, delta
        // -300), the whole group is suspended and reset. No negative value is ever shown, and the
        // outputs stay at zero while the group is suspended.
        if ((deltaTime = source.getTime() - lastTime) < 0) {
            ConnectionGroup.suspendGroup(owner);
        } 
        
        else if (!ConnectionGroup.isSuspended(owner)) {
            output.setValue(deltaTime);
        }
    }
    
    /** Enable the elapsed time timer for this element. */
    public final void reset() {
        // lastTime is 0 until the first reset, so until then the output shows the source's
        // absolute time.
        lastTime = source.getTime();
        output.setValue(0L);
    }

    /** 
     * Updates the current elapsed time for this element based on the current 
     * time and the time since it was last reset.  This update occurs on 
     * each change event.
     * 
     * @param element the element to be updated.
     */
    public static void tick(ConnectionElement element) {
        element.checkElapsed();
    }
}
