package unnamed;

/**
 * Carries out the requests of a {@link DeferredValueController}: sends the value through a
 * {@link ValueProvider}, tells the registered listener of the results, and tracks the request
 * still under way.
 */
public interface DeviceTaskHandler {

    /** Registers the listener told of the results. */
    void register(DeferredValueListener listener);

    /** Sends the request through the provider. */
    void handle(ValueProvider provider);

    /** True while a request is under way. */
    boolean isPending();

    /** Drops the request under way. */
    void clearPending();

    /** True when a request under way holds back further ones (one-shot handlers). */
    boolean isLocked();

    /** Cancels any request under way. */
    void reset();
}
