/*
 * Declares handling a call into a MessageSink at a ContextSpec, and dispatching selections.
 */
package unnamed;

public interface CallHandler {

	public abstract void handleCall(MessageSink sink, ContextSpec where);
	public abstract ControlTimerState dispatch(Object[] selections);
	
}
