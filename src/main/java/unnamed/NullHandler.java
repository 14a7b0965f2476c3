package unnamed;

/**
 * Handler that ignores every value it receives.
 */
public final class NullHandler implements ValueEventSink {
	
	/**
	 * The owner argument is ignored, and accept discards every event.
	 */
	public NullHandler(Owner typeInfo) {}
	
	public final void accept(ValueEvent result) {}
	
}
