package unnamed;

/**
 * Follows the terminal reconnects for a kn model: a reconnect aborts its pending start, a retry
 * restarts an aborted start, and a given-up reconnect discards a model whose start was aborted.
 */
public final class ChannelStartGuard implements SourceContext {
	
	ChannelStartGuard(kn model) {
		owner = model;
	}
		
	/**
	 * Sets suppressed before aborting, so repeated calls abort only once.
	 */
	public final void reconnectStarted() {
		if (kn.isSuppressed(owner) == true) {
			return;
		}
		if (kn.getPendingHandler(owner) != null) {
			kn.setSuppressed(owner, true);
			kn.abortOwner(owner);
		}
    }

    /**
     * After an abort, a pause restarts the start transaction.
     */
    public final void reconnectAttempted() {
    	if (kn.isSuppressed(owner)) {
    		kn.startActiveOf(owner);
      	}
    }

    /**
     * While suppressed, drops the transaction and discards the owner.
     */
    public final void reconnectAbandoned() {
    	if (kn.isSuppressed(owner)) {
    		kn.abortOwner(owner);
            owner.discard();
        }
    }
    
    private final kn owner;
}
