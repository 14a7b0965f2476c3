/*
 * Turns service status events into calls on the host's handler, chosen by event index. Index 0 is
 * ignored, 1 reports a stop, 2 reports a change with values and 3 reports readiness with values.
 * With assertions enabled, index 3 and unknown indexes throw AssertionError; with them disabled,
 * unknown indexes are ignored.
 */
package unnamed;

public final class ServiceHost$StatusListener implements DataChangeListener {
    /**
     * Takes its assertion status from ServiceHost's class, not this one, and caches that Class on
     * ServiceHost.
     */
    public static final boolean $assertionsDisabled = !(ServiceHost.serviceHostClass == null
            ? (ServiceHost.serviceHostClass = ServiceHost.classForName("unnamed.ServiceHost"))
            : ServiceHost.serviceHostClass).desiredAssertionStatus();
    private final ServiceHost host;

    private ServiceHost$StatusListener(ServiceHost host) {
        this.host = host;
    }

    public final void onChange(StatusEvent event) {
        switch (event.index) {
            case 0:
                break;

            case 1:
                ServiceHost.getHandler(host).onStopped(event.getSource());
                break;

            case 2:
                ServiceHost.getHandler(host).onChanged(event.getSource(), event.values);
                break;

            case 3:
                // With assertions enabled this throws before onReady, so the handler sees
                // readiness only when assertions are off.
                if (!$assertionsDisabled) {
                    throw new AssertionError("We dont fail anymore");
                }
                ServiceHost.getHandler(host).onReady(event.values);
                break;

            default:
                if (!$assertionsDisabled) {
                    throw new AssertionError((new StringBuffer()).append(this)
                            .append(ServiceHost.describe(host))
                            .append(" received unexpected service status event ").append(event.index).toString());
                }
                break;
        }
    }

    /**
     * Delegates to the private constructor; the access argument is not stored.
     */
    public ServiceHost$StatusListener(ServiceHost host, ServiceHost$Access access) {
        this(host);
    }
}
