/*
 * Passes the source state of each received ValueEvent to the wrapped PollingController$1 through
 * its static deliver method.
 */
package unnamed;

public final class StatusForwarder implements ValueEventListener {
	private final PollingController$1 target;
	public StatusForwarder(PollingController$1 connector) {
		this.target = connector;
	}
	public final void onEvent(ValueEvent event) {
		MessageSink state;
		state = event.getSourceState();
		PollingController$1.deliver(target, state);
	}
}
