/*
 * Turns a single binding into a device request and delivers the decoded reply to a registered
 * DeferredValueListener. handle builds and submits the request and keeps the returned session as
 * pending. Replies arrive through the static sourceStateChanged. Errors end the sink with finish;
 * successes decode the first item of the message and pass it to accept. register must be called
 * before any reply arrives, since the reply paths use sink without a null check.
 */
package unnamed;

public final class ScheduledDeviceTaskHandler implements DeviceTaskHandler {

    private final Binding2 source;
    private DeferredValueListener sink;
    private SessionPacket pending;

    public ScheduledDeviceTaskHandler(Binding2 source) {
        this.source = source;
    }

    public final void register(DeferredValueListener sink) {
        this.sink = sink;
    }

    private void forwardResult(MessageSink message) {
        // For a first-position binding the pending session is dropped on success. Otherwise it
        // stays set, and isPending stays true until reset or clearPending.
        if (source.isFirst()) {
            pending = null;
        }

        DataItem store = (DataItem) message.toArray()[0];
        Object result = ObjectRegistry.decode(store, source.getKey());
        sink.accept(result);
    }

    public final boolean isPending() {
        return pending != null;
    }

    /**
     * reset cancels the submission, whereas clearPending only drops the reference.
     */
    public final void reset() {
        if (pending != null) {
            pending.cancel();
        }
        pending = null;
    }

    public final void clearPending() {
        pending = null;
    }

    public final boolean isLocked() {
        return source.isFirst();
    }

    public final synchronized void handle(ValueProvider powerSource) {
        MessageSink message = new MessageSink();
        DataItem store = ObjectRegistry.createRequest(source.getKey(), source.getScope(), source.getLeft());
        message.add(store);

        ListenerBridge listener = new ListenerBridge(this);
        QueryOptions options;
        // A first-position binding uses default query options; any other starts from the binding's
        // index as an offset.
        if (source.isFirst()) {
            options = QueryOptions.of(Protocol.DEFAULT);
        } else {
            options = QueryOptions.fromOffset(Protocol.DEFAULT, source.getIndex());
        }

        // Overwrites any earlier pending session without cancelling it; only reset cancels.
        pending = powerSource.submit(listener, message, options);
    }

    private synchronized void handleResult(MessageSink message) {
        StatusCode status = message.getStatus();

        if (status.isError()) {
            // On error the session is dropped for a first-position binding or when the session was
            // terminated. In both error cases the sink is told to finish.
            if (source.isFirst() || status.isSessionTerminated()) {
                pending = null;
            }
            sink.finish();
        } else {
            forwardResult(message);
        }
    }

    /**
     * Static entry point that reaches the private synchronized handler, so results and handle
     * calls on one handler are serialized.
     */
    public static void sourceStateChanged(ScheduledDeviceTaskHandler handler, MessageSink message) {
        handler.handleResult(message);
    }
}
