package unnamed;

/**
 * What the program reads of the terminal it has logged on to: its address, name, site, software
 * version, module type and whether its security is on. The screens and the menu layout depend on
 * the module type; the status bar shows address, name and site.
 */
public final class DeviceInfo
{
    /** How long a read may take, in ms. */
    private static final int TIMEOUT = 20000;

    public final Direction address;
    public final ModuleType moduleType;
    public final String version;
    /** True when the terminal reports that its security is on (BOOLEAN_SETTING, as the Security screen reads it). */
    public final boolean securityOn;
    /** True when the terminal knows the security object at all. */
    public final boolean securitySupported;
    private volatile String terminalName;
    private volatile String siteName;

    public DeviceInfo(Direction address, String terminalName, String siteName, String version,
            ModuleType moduleType, boolean securitySupported, boolean securityOn)
    {
        Checks.requireNonNull(address, moduleType);
        this.address = address;
        this.terminalName = terminalName;
        this.siteName = siteName;
        this.version = version;
        this.moduleType = moduleType;
        this.securitySupported = securitySupported;
        this.securityOn = securityOn;
    }

    public String getTerminalName()
    {
        return terminalName;
    }

    public String getSiteName()
    {
        return siteName;
    }

    /**
     * Reads the terminal's identity over the logged-on connection; blocks, so not on the event
     * thread. A module type the program does not know counts as STANDARD.
     *
     * @throws ConnectionFailedException when the terminal does not answer or refuses the read
     */
    public static DeviceInfo read(TerminalConnection connection, Direction address) throws ConnectionFailedException
    {
        MessageSink request = new MessageSink();
        request.add(new DisplayString(ContextSpec.DEFAULT, Attributes.TERMINAL_NAME, 0));
        request.add(new DisplayString(ContextSpec.DEFAULT, Attributes.SITE_NAME, 0));
        request.add(new DisplayString(ContextSpec.DEFAULT, Attributes.VERSION, 0));
        request.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.MODULE_TYPE, 0));
        Object[] values = get(connection, request);
        ModuleType type = ModuleType.STANDARD;
        try
        {
            type = ModuleType.fromValue(((CircuitDetails) values[3]).value);
        }
        catch (IllegalArgumentException e)
        {
            System.err.println("Unknown module type " + ((CircuitDetails) values[3]).value);
        }

        boolean supported = false;
        boolean on = false;
        MessageSink security = new MessageSink();
        security.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.BOOLEAN_SETTING, 0));
        MessageSink reply = connection.sendRequestAndWait(security, QueryOptions.of(Protocol.QUERY), TIMEOUT);
        if (reply == null)
            throw new ConnectionFailedException("The terminal did not answer");
        if (!reply.isError())
        {
            supported = true;
            on = ((CircuitDetails) reply.toArray()[0]).value == 1;
        }
        return new DeviceInfo(address, ((DisplayString) values[0]).text, ((DisplayString) values[1]).text,
                ((DisplayString) values[2]).text, type, supported, on);
    }

    /** Reads the terminal's name and site again. */
    public void refresh(TerminalConnection connection) throws ConnectionFailedException
    {
        MessageSink request = new MessageSink();
        request.add(new DisplayString(ContextSpec.DEFAULT, Attributes.TERMINAL_NAME, 0));
        request.add(new DisplayString(ContextSpec.DEFAULT, Attributes.SITE_NAME, 0));
        Object[] values = get(connection, request);
        terminalName = ((DisplayString) values[0]).text;
        siteName = ((DisplayString) values[1]).text;
    }

    private static Object[] get(TerminalConnection connection, MessageSink request) throws ConnectionFailedException
    {
        if (connection == null)
            throw new ConnectionFailedException("Not connected");
        MessageSink reply = connection.sendRequestAndWait(request, QueryOptions.of(Protocol.QUERY), TIMEOUT);
        if (reply == null)
            throw new ConnectionFailedException("The terminal did not answer");
        if (reply.isError())
            throw new ConnectionFailedException("The terminal refused the read: " + reply.getStatus());
        return reply.toArray();
    }

    public String toString()
    {
        return address + " / " + terminalName + " / " + siteName;
    }
}
