/*
 * Model that starts and stops through a ValueDelegate channel and tracks the result in its
 * started, ready and pending flags. activate either parks a StartHandler and asks the channel for
 * state 1, or runs the start path at once when no setup is needed or it is already ready;
 * startInactive parks a StopHandler and asks for state 2. The reply comes back through fireChange
 * to the parked handler, and the handlers and ChannelStartGuard reach the private state through
 * the static accessors. A channel must be set through accept before any request.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public class kn extends BaseForm implements SettingModel, ValueSink {

    /**
     * Holds SP listeners as class-listener pairs; dispatch sends them the ModelEvents built by
     * createEvent.
     */
    private final EventListenerList listeners = new EventListenerList();
    private boolean started = false;
    private boolean pending = false;
    public boolean active = true;
    private ValueDelegate channel = null;
    private boolean ready = false;
    private boolean suppressed;
    /**
     * Registered as a context in the constructor; StartHandler tells it when a reconnect starts.
     */
    private final ChannelStartGuard channelListener = new ChannelStartGuard(this);
    /**
     * At most one outstanding request: set by fireChanged or startInactive, cleared when its reply
     * arrives or by abortChannel.
     */
    private ResultHandler pendingHandler;

    public kn(Described parent) {
        super(parent);
        addContext(channelListener);
    }

    /**
     * Unsubscribes from the old channel first, so only the current channel can deliver replies.
     */
    public final void accept(ValueDelegate delegate) {
    	Checks.requireNonNull(delegate);
    	if (channel != null) {
    		channel.removeListener(this);
    	}
    	
    	channel = delegate;
    	channel.addListener(this);
    }
    
    /**
     * A reply with no parked handler is dropped; the handler is cleared after it runs, so each
     * handler sees one reply.
     */
    public final void fireChange(ResultEvent event) {
    	Status status = event.status;
    	String[] values = event.values;
    	if (pendingHandler != null) {
    		pendingHandler.handle(status, values);
    		pendingHandler = null;
    	}
    }
    
    public final void addListener(SP s) {
    	listeners.add(modelListenerClass == null ? (modelListenerClass = loadClass("unnamed.SP")) : modelListenerClass, s);
    }

    public final void removeListener(SP s) {
    	listeners.remove(modelListenerClass == null ? (modelListenerClass = loadClass("unnamed.SP")) : modelListenerClass, s);
    }

    public boolean isVisible() {
    	return started;
    }

    /**
     * pending is set only by setFlags(true, true), for example after a start that succeeded with
     * warnings.
     */
    public boolean isInitialized() {
    	return ready && pending;
    }

    public final void clearPending() {
    	pending = false;
    }

    public final void resetState() {
    	setFlags(true, false);
		fireEvent(null, null);
    }

    public final void abort() {
    	abortOwner(this);
    }

    /**
     * Starts through the channel; with assertions on it fails, naming the model, if a request is
     * already outstanding.
     */
    private void fireChanged() {
    	if (!(pendingHandler == null || assertionsDisabled)) {
    		throw new AssertionError((new StringBuffer()).append("Model = ").append(model).toString());
    	} else {
    		pendingHandler = new StartHandler(this);
    		// Reset so ChannelStartGuard.reconnectStarted can abort this new start.
    		suppressed = false;
    		channel.setState(1);
    		return;
    	}
    }

    public final void startInactive() {
    	if (!(pendingHandler == null || assertionsDisabled)) {
    		throw new AssertionError((new StringBuffer()).append("Model = ").append(model).toString());
    	} else {
    		pendingHandler = new StopHandler(this);
    		channel.setState(2);
    		return;
    	}
    }

    public final boolean isEnabled() {
    	return active;
    }

    public final void fireStop() {
    	fireWithFlag(false);
    }

    public final void fireWithFlag(boolean initialized) {
    	fireStateChange(initialized, null, null);
    }

    public final void fireEvent(String key, Object value) {
    	fireStateChange(false, key, value);
    }

    /**
     * Does nothing while the channel reports state 1, the state a start request asks for.
     * Otherwise enable true sets pending and false leaves it as it is, and the event goes on to
     * the base class.
     */
    public final void fireStateChange(boolean enable, String key, Object value) {
    	if (channel == null || channel.getState() != 1) {
    		setFlags(true, enable);
    		super.fireEvent(key, value);
    	}
    }

    public void onBeforeStart() {
    }

    public void onAfterStop() {
    }

    public final void onAttach() {
    }

    public void onUpdate() {
    }

    public void onConnect() {
    }

    public void onDisconnect() {
    }

    /**
     * Direct start: sets started and ready like a successful StartHandler, but does not clear
     * pending and skips onBeforeStart.
     */
    private void startRun() {
    	started = true;
		ready = true;
		fireEvent(null, null);
		completeStart();
    }

    private void completeStart() {
    	attach();
		refresh();
		onConnect();
    }

    public final void discard() {
    	fireStop();
        super.discard();
    }

    public final void update() {
    	super.update();
        onUpdate();
    }

    /**
     * requiresSetup is true unless overridden, so a model that is not ready goes through the
     * channel, while a ready one restarts directly.
     */
    public final void activate() {
    	boolean needsSetup = requiresSetup();
        if (needsSetup && !ready) {
            fireChanged();
        } else {
        	startRun();
        }
    }

    public boolean requiresSetup() {
    	return true;
    }

    /**
     * abortChannel resets the channel and drops the parked handler, so a late reply is ignored; it
     * needs a channel from accept.
     */
    public final void cancel() {
    	detach();
    	abortOwner(this);
    }

    /**
     * Clearing ready makes the next activate go through the channel again.
     */
    public final void deactivate() {
    	ready = false;
        onDisconnect();
    }

    private void dispatch(ModelEvent event) {
        Object listenerList[] = listeners.getListenerList();
        // Walks the pairs from the end, so the most recently added listener is notified first.
        for(int i = listenerList.length - 2; i >= 0; i -= 2) {
            if(listenerList[i] == (modelListenerClass == null ? (modelListenerClass = loadClass("unnamed.SP")) : modelListenerClass)) {
                ((SP)listenerList[i + 1]).modelChanged(event);
            }
        }
    }

    private ModelEvent createEvent(int message, String args[]) {
    	return new ModelEvent(this, model, message, args);
    }

    private void abortChannel() {
    	channel.reset();
		pendingHandler = null;
    }

    private void notifyListeners(int message, String args[]) {
        ModelEvent event;
        if((event = createEvent(message, args)) != null) {
        	dispatch(event);
        }
    }

    /**
     * (true, true) sets pending, (true, false) keeps it, and false as the first argument clears it
     * whatever the second is.
     */
    private void setFlags(boolean initialized, boolean clearPending) {
        if(initialized) {
        	pending = pending || clearPending;
        } else {
            pending = false;
        }
    }

    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    
    /**
     * These static accessors give ChannelStartGuard and the handlers access to private state.
     */
    static boolean isSuppressed(kn model) {
    	return model.suppressed;
    }
    
    static ResultHandler getPendingHandler(kn model) {
    	return model.pendingHandler;
    }
    
    static boolean setSuppressed(kn model, boolean flag) {
    	return model.suppressed = flag;
    }
    
    static void abortOwner(kn model) {
    	model.abortChannel();
    }
    
    static void startActiveOf(kn model) {
    	model.fireChanged();
    }

    static void setFlagsOf(kn model, boolean initialized, boolean clearPending) {
    	model.setFlags(initialized, clearPending);
    }

    static void setStarted(kn model, boolean flag) {
    	model.started = flag;
    }

    static void setReady(kn model, boolean ready) {
    	model.ready = ready;
    }

    static void completeStartOf(kn model) {
    	model.completeStart();
    }

    static ChannelStartGuard getChannelListener(kn model) {
    	return model.channelListener;
    }

    static void dispatchResultOf(kn model, int message, String args[]) {
    	model.notifyListeners(message, args);
    }

    /**
     * Computed once from kn's class; StartHandler and StopHandler reuse the class cached in
     * modelControllerClass.
     */
    public static final boolean assertionsDisabled = !(kn.modelControllerClass == null ? (kn.modelControllerClass = loadClass("unnamed.kn")) : kn.modelControllerClass).desiredAssertionStatus();
    public static Class modelControllerClass;
    public static Class modelListenerClass;

}
