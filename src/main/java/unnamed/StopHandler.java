/*
 * Applies the outcome of a stop request to its kn model and reports it to the model's listeners:
 * message 0 with no texts on success, message 2 with the error texts on failure.
 */
package unnamed;

import java.util.Arrays;

public final class StopHandler
    implements ResultHandler {

    public final void handle(Status status, String args[]) {
    	if (status == Status.success) {
    		finishInactive();
    	} else if (status == Status.successWithWarnings) {
    		// Warnings are not expected here; with assertions on this fails carrying the warning
    		// list, otherwise the result counts as plain success.
    		if (!assertionsDisabled) {
    			throw new AssertionError(Arrays.asList(args));
    		}
    		finishInactive();
    	} else if (status == Status.failure || status == Status.failureNotResponding) {
    		applyFailure(args);
    	} else if (!assertionsDisabled) {
    		throw new AssertionError();
    	}
    }
    
    private void finishInactive() {
    	kn.setFlagsOf(owner, false, false);
    	owner.fireEvent(null, null);
    	owner.onAfterStop();
    	kn.dispatchResultOf(owner, 0, null);
    }
    
    private void applyFailure(String args[]) {
    	kn.dispatchResultOf(owner, 2, args);
    }

    StopHandler(kn model) {
        owner = model;
    }

    public static final boolean assertionsDisabled = !(kn.modelControllerClass == null ? (kn.modelControllerClass = kn.loadClass("unnamed.kn")) : kn.modelControllerClass).desiredAssertionStatus();
    private final kn owner;

}
