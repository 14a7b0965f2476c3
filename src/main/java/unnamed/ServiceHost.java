package unnamed;

/**
 * Watches the status events of one service (an EventBroadcaster2) and hands them to its
 * {@link Events} receiver: event 1 = the service stopped, 2 = it changed, 3 = it is ready.
 */
public final class ServiceHost
{
    /** Receiver of a service's status. */
    public interface Events
    {
        void onStopped(Object service);

        void onChanged(Object service, String[] values);

        void onReady(String[] values);
    }

    /** Filled lazily by ServiceHost$StatusListener when it reads the assertion status. */
    public static Class serviceHostClass;

    private final String name;
    private final EventBroadcaster2 service;
    private final Events handler;
    private final ServiceHost$StatusListener listener;

    public ServiceHost(String name, EventBroadcaster2 service, Events handler)
    {
        Checks.requireNonNull(name, service, handler);
        this.name = name;
        this.service = service;
        this.handler = handler;
        this.listener = new ServiceHost$StatusListener(this, new ServiceHost$Access());
    }

    /** Starts passing the service's events on. */
    public void start()
    {
        service.addListener(listener);
    }

    /** Stops passing the service's events on. */
    public void stop()
    {
        service.removeListener(listener);
    }

    static Events getHandler(ServiceHost host)
    {
        return host.handler;
    }

    static String describe(ServiceHost host)
    {
        return " [" + host.name + "]";
    }

    public static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
