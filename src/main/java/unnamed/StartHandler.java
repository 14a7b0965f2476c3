/*
 * Applies the outcome of a start request to its kn model. Success marks it started and ready and
 * runs its start hooks; success with warnings also shows them and sets pending; failures roll back
 * or trigger reconnect handling.
 */
package unnamed;

public final class StartHandler implements ResultHandler {

    public final void handle(Status status, String args[]) {
    	if (status == Status.success) {
    		applyStart(null);
    	} else if (status == Status.successWithWarnings) {
    		applyStart(args);
    	} else if (status == Status.failure) {
    		applyStop(args);
    	} else if (status == Status.failureNotResponding) {
    		applyError(args);
    	} else if (!assertionsDisabled) {
    		throw new AssertionError();
    	}
    }
    
    /**
     * A null array means plain success and clears pending; a non-null one sets pending, so
     * kn.isInitialized turns true once ready is set too.
     */
    private void applyStart(String args[]) {
    	boolean flag = false;
    	flag = (args != null);
    	if (!flag) {
    		kn.setFlagsOf(owner, false, false);
    	} else {
    		kn.setFlagsOf(owner, true, true);
    		owner.showWarnings(args);
    	}
    	kn.setStarted(owner, true);
    	kn.setReady(owner, true);
    	owner.fireEvent(null, null);
    	owner.onBeforeStart();
    	kn.completeStartOf(owner);
    }
    
    private void applyStop(String args[]) {
    	kn.setReady(owner, false);
    	owner.showErrors(args);
    	kn.setStarted(owner, false);
    }
    
    /**
     * When the node did not respond, the guard is told a reconnect started before the model
     * handles the missing response.
     */
    private void applyError(String args[]) {
    	owner.showWarnings(args);
    	kn.getChannelListener(owner).reconnectStarted();
    	owner.handleNoResponse();
    }

    StartHandler(kn model) {
        owner = model;
    }

    public static final boolean assertionsDisabled = !(kn.modelControllerClass == null ? (kn.modelControllerClass = kn.loadClass("unnamed.kn")) : kn.modelControllerClass).desiredAssertionStatus();
    private final kn owner;

}
