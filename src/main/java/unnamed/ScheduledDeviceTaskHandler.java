package unnamed;

/**
 * Tracks at most one pending submission. sink must be set before any result arrives.
 */
public final class ScheduledDeviceTaskHandler implements ResetStateHandler {

    private final Binding2 source;
    private ResultReceiver sink;
    private SessionPacket pending;

    public ScheduledDeviceTaskHandler(Binding2 source) {
        this.source = source;
    }

    public final void setSink(ResultReceiver sink) {
        this.sink = sink;
    }

    /**
     * One-shot bindings drop pending on each result, while continuous bindings keep it for later
     * results. Only the first result store is used.
     */
    private void forwardResult(MessageSink message) {
        if (source.isOneShot()) {
            pending = null;
        }

        DataStore store = (DataStore) message.getResults()[0];
        DataStore result = ObjectRegistry.resolve(store, source.getKey());
        sink.deliver(result);
    }

    public final boolean hasPending() {
        return pending != null;
    }

    /**
     * cancelPending cancels the submission, whereas clearPending only drops the reference.
     */
    public final void cancelPending() {
        if (pending != null) {
            pending.cancel();
        }
        pending = null;
    }

    public final void clearPending() {
        pending = null;
    }

    public final boolean isAvailable() {
        return source.isOneShot();
    }

    /**
     * One-shot bindings query with default options, others query from the binding's offset. A new
     * submission replaces pending without cancelling the old one here.
     */
    public final void execute(PowerSource powerSource) {
        MessageSink message = new MessageSink();
        DataStore store = ObjectRegistry.toRequest(source);
        message.add(store);

        ListenerBridge listener = new ListenerBridge(this);
        QueryOptions options;
        if (source.isOneShot()) {
            options = QueryOptions.of(Protocol.DEFAULT);
        } else {
            options = QueryOptions.fromOffset(Protocol.DEFAULT, source.getOffset());
        }

        pending = powerSource.submit(listener, message, options);
    }

    /**
     * On error, pending is kept only for a continuous binding whose session has not terminated.
     */
    private void handleResult(MessageSink message) {
        StatusCode status = message.getStatus();

        if (status.isError()) {
            if (source.isOneShot() || status.isSessionTerminated()) {
                pending = null;
            }
            sink.fail();
        } else {
            forwardResult(message);
        }
    }

    public static void dispatchResult(ScheduledDeviceTaskHandler handler, MessageSink message) {
        handler.handleResult(message);
    }
}
