package unnamed;

/**
 * One circuit end of a node: the ports of one connection type that a card offers for circuits.
 * The counts and labels are read from the node's circuit table on every call; {@link #start()}
 * takes a copy of the port labels as they are now.
 */
public final class Circuit
{
    private final ConnectionType type;
    private final Displayable2 owner;
    private final ViewData data;
    private String[] portNames = new String[0];

    public Circuit(ConnectionType type, Displayable2 owner, ViewData data)
    {
        Checks.requireNonNull(type, owner, data);
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    /** Takes a copy of the port labels; {@link #getPortNames()} returns it. */
    public final void start()
    {
        int count = getPortCount();
        String[] names = new String[count];
        for (int i = 0; i < count; i++)
            names[i] = data.describe(i + 1);
        portNames = names;
    }

    public final ConnectionType getType()
    {
        return type;
    }

    /** The node the circuit end belongs to. */
    public final Displayable2 getOwner()
    {
        return owner;
    }

    /** The node's name, and the connection type when it is not the standard one. */
    public final String getName()
    {
        if (type == ConnectionType.STANDARD)
            return owner.getName();
        return owner.getName() + " " + type;
    }

    /** The number of ports of this circuit end. */
    public final int getPortCount()
    {
        return data.index();
    }

    /** The label of the port with the given (1-based) number. */
    public final String getPortName(int port)
    {
        return data.describe(port);
    }

    /** The port labels as taken by the last {@link #start()}. */
    public final String[] getPortNames()
    {
        return (String[]) portNames.clone();
    }

    /** The traffic the node carries. */
    public final StatSource getStatSource()
    {
        return owner.getStatSource();
    }

    /** The number of entries of the node's circuit table. */
    public final int getCount()
    {
        return data.getCount();
    }

    public final boolean isReady()
    {
        return data.isReady();
    }

    public final long getTimestamp()
    {
        return data.getTimestamp();
    }

    /** The slot of the node, by which circuit ends are ordered. */
    public final int position()
    {
        return owner.getIcon().slot;
    }

    public final String toString()
    {
        return getName();
    }
}
