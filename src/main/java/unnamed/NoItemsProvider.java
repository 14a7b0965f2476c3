package unnamed;

/**
 * A layer indicating there is no content for this node.
 */
public final class NoItemsProvider
        extends ViewLifecycleAdapter implements Layered {
    ////////////////////////////
    //
    // Constructor
    //
    ////////////////////////////

    /**
     * Constructs a new object.
     */
    public NoItemsProvider(Described entity) {
        super(entity);
    }

    ////////////////////////////
    //
    // API
    //
    ////////////////////////////
    public final PerformanceMonitorList[] getMonitors() {
        // Always a new empty array, never null.
        return new PerformanceMonitorList[0];
    }
}
