package unnamed;

public final class StatusForwarder implements MessageSinkListener {
	private final MessageSinkHandler target;
	public StatusForwarder(MessageSinkHandler connector) {
		this.target = connector;
	}
	/**
	 * Passes the changed sink state on to the handler given at construction.
	 */
	public final void sinkChanged(MessageSinkEvent event) {
		MessageSink state;
		state = event.getSourceState();
		MessageSinkHandler.forward(target, state);
	}
}
