package unnamed;

/**
 * A class that encapsulates RingSettings (user settings specifying the number 
 * of ring port connections) and the displayables of the two ring inputs.
 * The valid number of ring port connections is constrained by the counts of
 * the enabled ring inputs.  The {@link #onChange} method will ensure 
 * that the number of ring port connections remains valid in the face of
 * changes in the input configuration.
 */
public final class RingConnectionModel extends BaseItem 
        implements ConnectionListener
{
    /** The port settings. */     
    private final RingSettings ports;
    
    /** The first ring input. */
    private final Displayable2 inputA;
    
    /** The second ring input. */
    private final Displayable2 inputB;
    
    /** The maximum number of ring port connections. */
    public int connectionCount = 1;
    
    /** The NodeSource used for reporting. */
    private final NodeSource resources;
    
    /** 
     * Constructs a RingConnectionModel from the provided arguments.
     * 
     * @param ports the client's ring UI settings.
     * 
     * @param inputA the first ring input displayable. 
     * 
     * @param inputB the second ring input displayable.
     * 
     * @param resources is the NodeSource used for reporting.
     * 
     * @param parentContext the encapsulation of configuration state used for
     * nodal context (parent).
     */
    public RingConnectionModel(final RingSettings ports,
            final Displayable2 inputA, 
            final Displayable2 inputB,
            final NodeSource resources,
            final Context parentContext) 
    {
        super(parentContext);
        // Null arguments are rejected only after super has run, since Java requires super to come
        // first.
        Checks.requireNonNull(resources, ports, inputA, inputB);

        this.resources = resources;
        this.ports = ports;
        this.inputA = inputA;
        this.inputB = inputB;

        addListener(this.ports);
        addListener((ItemChangeListener) this.inputA);
        addListener((ItemChangeListener) this.inputB);
        bind(this.ports);
        addListener((ItemChangeListener) this.inputA);
        addListener((ItemChangeListener) this.inputB);
    }

    /** A change of the settings or of an input reaches {@link #onChange}. */
    public final void onSourceChanged(final ChangeEvent3 event) {
        onChange(event);
    }

    /** Returns the maximum number of ring port connections available. */
    public final int getConnectionCount() {
        return connectionCount;
    }
    
    /** 
     * Sets the number of ring port connections.
     *
     * @param count the number of ring port connections.
     * 
     * @throws IllegalArgumentException if the value is outside of the 
     * allowable range for the current configuration.
     */
    public final void setConnectionCount(final int count) 
            throws IllegalArgumentException 
    {
        // The valid range is 1 to connectionCount. That maximum is recomputed on every change, so
        // an accepted count can later be reset.
        if (!isValidCount(count)) {
            throw new IllegalArgumentException("Invalid connection port " +
                    "count " + count + ".  Must be in range 0 - " + 
                    connectionCount);
        }
        
        ports.setRingCircuitCount(count);
    }

    /** Returns the configured number of ring port connections. */
    public final int getPortCount() {
        return ports.getRingCircuitCount();
    }

    /** 
     * Recalculates the number of ports available for the system and initiates a
     * state change when necessary. 
     * 
     * @param event the originating/triggering event.
     */
    public final void onChange(final ChangeEvent3 event) {
        setBusy(true);
        
        // A change to the settings themselves is always announced, even when the maximum stays the
        // same.
        if (event.getSource() == ports) {
            notifyChanged();
        }
        
        // The maximum must be updated first, because the validation below checks against it.
        updateConnectionCount();
        ensureValidConnections();
        setBusy(false);
    }

    /** Recalculates the number of available port connections. */
    private void updateConnectionCount() {
        final int count = computeConnectionCount();
        
        if (connectionCount != count) {
            connectionCount = count;
            notifyChanged();
        }
    }
    
    /** 
     * Calculates the maximum number of connections for the current 
     * ring configuration.
     */
    private int computeConnectionCount() {
        final int ringA = inputA.getCircuit(ConnectionType.STANDARD).getPortCount();
        final int ringB = inputB.getCircuit(ConnectionType.STANDARD).getPortCount();
        
        // An input counts only when it is enabled and has at least one entry.
        final boolean availableA = !inputA.getStatus().isGhosted() && ringA > 0;
        final boolean availableB = !inputB.getStatus().isGhosted() && ringB > 0;
        
        // For example, A=4 and B=6 give 4, A alone gives 4, and neither gives 1. This keeps the
        // range 1..max from ever being empty.
        if (availableA && availableB) {
            return Math.min(ringA, ringB);
        } 
        else if (availableA) {
            return ringA;
        } 
        else if (availableB) {
            return ringB;
        } 
        else {
            return 1;
        }        
    }
    
    /**
     * Ensures that the port count specified in the ring UI settings is within
     * the valid range when both ring inputs are enabled, reporting and
     * resetting it to the maximum otherwise.
     */
    private void ensureValidConnections() {
        // Enforced only when both inputs are enabled. Otherwise an out-of-range count is left as
        // it is.
        if (inputA.getStatus().isGhosted() || inputB.getStatus().isGhosted()) { 
            return; 
        }

        if (!isValidCount(ports.getRingCircuitCount())) {
            try {
                // The report is built before the reset so the message shows the old invalid count.
                // If reporting throws, the count is not reset and the exception is swallowed.
                showWarnings(buildErrorMessage());
                ports.setRingCircuitCount(connectionCount);
            } catch (Exception e) {
                return;
            }
        }
    }
    
    /** Returns an array of error messages. */
    private String[] buildErrorMessage() {
        String message = "Ring connection count invalid (" + 
            ports.getRingCircuitCount() + "), set to maximum value of " +
            connectionCount + ".";
        
        return LineBuffer.inconsistencyReport(resources.getNodeProvider(), 

                new String[] { message });
    }

    /** Returns true if the provided count is valid. */
    private boolean isValidCount(int count) {
        // Zero is rejected, so at least one connection is always required.
        return count >= 1 && count <= connectionCount;
    }
}
