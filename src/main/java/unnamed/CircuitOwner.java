package unnamed;

/**
 * Owns the circuit speeds associated with a model.
 * <p>
 * The speeds are empty until they are set.
 */
public final class CircuitOwner extends ModelController
	implements MarkerInterface2
{
	/** the circuit speeds */
	private CircuitSpeed[] speeds;

	/**
	 * Creates a new circuit owner object with no speeds.
	 * 
	 * @param root connection for this model.
	 */
	public CircuitOwner(Described root)
	{
		super(root);

		// Starts empty, not null, so getSpeeds can be iterated before any setSpeeds call.
		this.speeds = new CircuitSpeed[0];
	}

	/**
	 * Sets the circuit speeds.
	 * 
	 * @param speeds supported by the media.
	 */
	public final void setSpeeds(CircuitSpeed[] speeds)
	{
		// Stored as given, null included, and not copied; getSpeeds returns this same array.
		this.speeds = speeds;
	}

	/**
	 * Retrieves the circuit speeds.
	 * 
	 * @return the speeds last set.
	 */
	public final CircuitSpeed[] getSpeeds()
	{
		return speeds;
	}
}
