package unnamed;

/**
 * The list of hosts a terminal is connected to, asked on a connection whose logon was refused, so
 * the user learns which clients hold the terminal's connections.
 */
public final class ConnectedHosts
{
    private final TerminalConnection connection;

    public ConnectedHosts(TerminalConnection connection)
    {
        this.connection = connection;
    }

    /**
     * The hosts, each on a line of its own after a line break and an indent, e.g.
     * "\n  10.0.0.7\n  10.0.0.9"; a note in their place when the terminal does not tell.
     */
    public String getHosts()
    {
        MessageSink request = new MessageSink(new DisplayString(ContextSpec.DEFAULT, Attributes.CONNECTED_HOSTS, 0));
        MessageSink reply = connection.sendRequestAndWait(request, QueryOptions.of(Protocol.QUERY), 10000);
        Object[] items = reply != null && !reply.isError() ? reply.toArray() : new Object[0];
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++)
        {
            String[] lines = items[i].toString().split("\n");
            for (int j = 0; j < lines.length; j++)
                if (lines[j].trim().length() > 0)
                    sb.append("\n  ").append(lines[j].trim());
        }
        if (sb.length() == 0)
            sb.append("\n  (the terminal did not report them)");
        return sb.toString();
    }
}
