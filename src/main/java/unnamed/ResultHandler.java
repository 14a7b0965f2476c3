package unnamed;

// invoked when a pending transaction on the channel returns
public interface ResultHandler {
	/**
	 * Receives the status and message strings of one transaction result.
	 */
	public abstract void handle(Status status, String ids[]);
}
