package unnamed;

/**
 * Fills the start-up window's list of terminal addresses with the terminals discovery finds: a
 * WmtFinder asks the network (and probes the maintenance port address), each terminal found is
 * resolved off the event thread (TaskRunnerCompletion) and then listed, with its name where it
 * gave one.
 */
public final class TaskRunner implements FinderListener
{
    private final HostSelector hosts;
    private final HostResolver resolver = new HostResolver();
    private final WmtFinder finder;

    public TaskRunner(HostSelector hosts, WmtFinder finder)
    {
        Checks.requireNonNull(hosts, finder);
        this.hosts = hosts;
        this.finder = finder;
        finder.addListener(this);
    }

    /** Starts discovery into the list, probing the maintenance port address (DiscoverySettings). */
    public static TaskRunner start(HostSelector hosts)
    {
        TaskRunner runner = new TaskRunner(hosts, new WmtFinder(Direction.parseTarget(DiscoverySettings.maintenanceAddress())));
        runner.finder.start();
        return runner;
    }

    public void stop()
    {
        finder.stop();
    }

    public void found(NetworkHost host)
    {
        Thread thread = new Thread(new TaskRunnerCompletion(this, host), "Resolve " + host.name);
        thread.setDaemon(true);
        thread.start();
    }

    public void lost()
    {
        System.err.println("Terminal discovery stopped: its socket failed.");
    }

    /** The resolver the terminals found are looked up with. */
    public static HostResolver contextOf(TaskRunner runner)
    {
        return runner.resolver;
    }

    /** A terminal that gave its name: listed, or its name updated. On the event thread. */
    public static void onDescribed(TaskRunner runner, NetworkHost host)
    {
        runner.hosts.addHost(host);
    }

    /** A terminal found without a name (the maintenance port): listed if it is not yet. */
    public static void onUndescribed(TaskRunner runner, NetworkHost host)
    {
        runner.hosts.addHost(host);
    }
}
