package unnamed;

public final class StateListener implements SourceContext {
	
	StateListener(kn model) {
		owner = model;
	}
		
	/**
	 * Sets suppressed before aborting, so repeated calls abort only once.
	 */
	public final void onBegin() {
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
    public final void onPause() {
    	if (kn.isSuppressed(owner)) {
    		kn.startActiveOf(owner);
      	}
    }

    /**
     * While suppressed, drops the transaction and discards the owner.
     */
    public final void onEnd() {
    	if (kn.isSuppressed(owner)) {
    		kn.abortOwner(owner);
            owner.discard();
        }
    }
    
    private final kn owner;
}
