package unnamed;

/**
 * The addresses terminal discovery uses, as system properties with the defaults of a terminal's
 * LAN: portal.finder.broadcast, where the discovery request is sent (255.255.255.255), and
 * portal.maintenance.address, the terminal's maintenance port address (192.168.255.225), which
 * is offered at start-up and probed over HTTP; it may carry :PORT for a web server not on 80.
 */
public final class DiscoverySettings
{
    private DiscoverySettings()
    {
    }

    public static String broadcastAddress()
    {
        return System.getProperty("portal.finder.broadcast", "255.255.255.255");
    }

    public static String maintenanceAddress()
    {
        return System.getProperty("portal.maintenance.address", "192.168.255.225");
    }
}
