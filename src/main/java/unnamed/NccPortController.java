package unnamed;

/**
 * Adapt a {@link ConnectionRegistry} to an interface that can be used by
 * a component.
 */
public final class NccPortController extends ViewLifecycleAdapter implements Tunable2 {
	/**
	 * The {@link ConnectionRegistry} delegated to.
	 */
	private final ConnectionRegistry ncc;

	/**
	 * The source dictating which ports and modes are appropriate.
	 */
	private final RouteSet portSource;

	/**
	 * The currently applicable modes.
	 */
	private FrameCategory[] selectedModes = new FrameCategory[0];

    public NccPortController(ConnectionRegistry ncc, RouteSet portSource,
	                         ContextDirectory contextDirectory, Described info) {
		super(info);
		
		// Only ncc and portSource are checked. contextDirectory may be null.
		Checks.requireNonNull(ncc, portSource);
		
		this.ncc = ncc;
		this.portSource = portSource;
		this.contextDirectory = contextDirectory;
		
		// contextDirectory is attached as a source but not as a listener, so its events reach no
		// handler here.
		bind(this.ncc);
		bind(this.portSource);
		if (this.contextDirectory != null) bind(this.contextDirectory);
		
		addListener(this.ncc);
		addListener(this.portSource);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public final FrameCategory getPortMode(String contextID, int port) {
		FrameCategory result;
		
		// Switch port 0 is NCC port 1.
		if(this.ncc.isConnected(contextID, toNccPort(port))) {
			result = FrameCategory.NMS;
		} else {
			result = FrameCategory.DATA;
		}
		
		return result;
	}

	/**
	 * Convert from virtual port to NCC port.  Necessary because
	 * <ol>
	 * <li>NCC port numbering starts at <b>1</b>.</li>
     * <li>Switch port numbering starts at <b>0</b>.</li>
     * </ol>
     * 
     * @param port The switch port number whose NCC port number is
	 *             desired.
     * @return The equivalent NCC port number to the given <code>port</code>.
	 */
	private static int toNccPort(int port) {
		return port + 1;
	}

	/**
	 * {@inheritDoc}
	 */
    public final void setPortMode(String contextID, int port, FrameCategory mode) {
		// Any mode other than NMS disconnects the port.
		boolean state = mode == FrameCategory.NMS;
		
		// Listeners are notified while the busy flag is still set.
		setSuppressed(true);
		this.ncc.setConnected(contextID, toNccPort(port), state);
		notifyChanged();
		setSuppressed(false);
    }

    /**
     * {@inheritDoc}
     */
    public final FrameCategory[] getModes() {
        // Empty until the first port source event. The returned array is shared, so callers must
        // not write to it.
        return this.selectedModes;
    }
     
	/**
	 * {@inheritDoc}
	 */
    public final int[] getPortIndices(String contextID) {
		// Port numbers come straight from the NCC.
		return this.ncc.findPorts(contextID);
	}

	/**
	 * {@inheritDoc}
	 */
    public final String describePort(String contextID, int port) {
		// Throws for any port that is not connected to NCC.
		if(!this.ncc.isConnected(contextID, port)) {
			throw new IllegalArgumentException(
			"ContextID " + contextID + " Port " + port + " is not connected to NCC");
		}
		
		String label = this.contextDirectory != null
		               ? this.contextDirectory.lookup(contextID).getLabel() : contextID;
		return label + " Port " + port;
    }

	/**
	 * {@inheritDoc}
	 */
    public final InterfaceType getPortState(String contextID, int port) {
		InterfaceType result;
		int nccPort = this.ncc.getNccPort(contextID, port);
		
		// Only NCC ports 1 to 6 map to an interface. Any other number throws.
		switch(nccPort) {
			case 1:
				result = InterfaceType.NMS_AUX_1;
				break;
			
			case 2:
				result = InterfaceType.NMS_AUX_2;
				break;

			case 3:
				result = InterfaceType.NMS_AUX_3;
				break;

			case 4:
				result = InterfaceType.NMS_AUX_4;
				break;

			case 5:
				result = InterfaceType.NMS_AUX_5;
				break;

			case 6:
				result = InterfaceType.NMS_AUX_6;
				break;
				
			default:
				throw new IllegalArgumentException("Unknown NCC Port");
		}
		
		return result;
	}

    /**
     * Reacts to state changes of the port source and the NCC.
     * 
     * {@inheritDoc}
     */
	public final void onSourceChanged(ChangeEvent3 event) {
	    Object source = event.getSource();
		
		// Sources are compared by identity. Events from any other source are ignored.
		if(source == this.portSource) {
			// Update the currently selected modes.
			updateModes();
		} else if(source == this.ncc) {
			// Kick any listeners
			notifyChanged();
		}
	}

	/**
	 * Update the selected modes to match the current port source's route.
	 */
	private void updateModes() {
		// A single-mode route offers only DATA. Any other route offers DATA and NMS.
		this.selectedModes = (this.portSource.getRoute()).isSingleMode() ?
		                                               SINGLE_MODE : BOTH_MODES;
	}
	
	/**
     * The available modes for a single route test.
     */
    private static final FrameCategory[] SINGLE_MODE = {FrameCategory.DATA};

	/**
	 * The available modes for both types of tests.
	 */
	private static final FrameCategory[] BOTH_MODES = {FrameCategory.DATA, FrameCategory.NMS};
	
	/**
	 * Any delegate that can translate a context ID to a context.
	 */
	private ContextDirectory contextDirectory;
}
