package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * The circuit table of a card as the terminal reports it at the card's slot: the traffic type the
 * card carries (STAT_SOURCE), the number of its traffic ports (COUNT), of the standard connection
 * type, and the number of its auxiliary circuit ports (AUX_CIRCUIT_COUNT), of the auxiliary type.
 * It is the table of any card whose handler builds no table of its own.
 */
public final class CardRouteTable extends BaseComponent implements RouteTableModel
{
    private final ValueFilter trafficType;
    private final ValueFilter portCount;
    private final ValueFilter auxCount;
    private long timestamp;

    public CardRouteTable(Described described, TableRegistry registry, ProtectionContext slot)
    {
        super(described);
        Checks.requireNonNull(registry, slot);
        trafficType = registry.getCachedModel(PortKey.forAttribute(slot, Attributes.STAT_SOURCE));
        portCount = registry.getCachedModel(PortKey.forAttribute(slot, Attributes.COUNT));
        auxCount = registry.getCachedModel(PortKey.forAttribute(slot, Attributes.AUX_CIRCUIT_COUNT));
        Callback changed = new Callback()
        {
            public final void run()
            {
                valuesChanged();
            }
        };
        trafficType.itemAdded(changed);
        portCount.itemAdded(changed);
        auxCount.itemAdded(changed);
    }

    private void valuesChanged()
    {
        timestamp = System.currentTimeMillis();
        fireDataChanged();
    }

    private static int intOf(ValueFilter value)
    {
        Object v = value.getValue();
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public final String getTitle2()
    {
        return described.describe();
    }

    /** The traffic type; NONE until it was read or for a code the program does not know. */
    public final StatSource getLayout()
    {
        if (!trafficType.isEnabled())
            return StatSource.NONE;
        try
        {
            return StatSource.fromCode(intOf(trafficType));
        }
        catch (IllegalArgumentException unknown)
        {
            return StatSource.NONE;
        }
    }

    /** The standard type, and the auxiliary type when the card has auxiliary circuit ports. */
    public final ConnectionType[] getColumns()
    {
        if (intOf(auxCount) > 0)
            return new ConnectionType[] { ConnectionType.STANDARD, ConnectionType.AUXILIARY };
        return new ConnectionType[] { ConnectionType.STANDARD };
    }

    /**
     * The number of ports of the connection type: the card's traffic ports for the standard
     * type, its auxiliary circuit ports for the auxiliary type.
     */
    public final int indexOfColumn(ConnectionType type)
    {
        Checks.requireNonNull(type);
        if (type == ConnectionType.STANDARD)
            return intOf(portCount);
        if (type == ConnectionType.AUXILIARY)
            return intOf(auxCount);
        return 0;
    }

    /** "Port i" for the ports 1..n the card has, "Unknown Port i" for any other number. */
    public final String formatColumn(ConnectionType type, int port)
    {
        return port > 0 && port <= indexOfColumn(type) ? "Port " + port : "Unknown Port " + port;
    }

    /** The card offers no protection of its own. */
    public final ProtectionType[] getEntries()
    {
        return new ProtectionType[0];
    }

    public final Set getKeys()
    {
        return Collections.EMPTY_SET;
    }

    /** The card's circuits are read, not set, here. */
    public final boolean isEditable2()
    {
        return false;
    }

    /** When the values last changed, in milliseconds since 1970; 0 before the first read. */
    public final long getTimestamp()
    {
        return timestamp;
    }

    public final int getCount()
    {
        return intOf(portCount);
    }

    /** Valid once both values were read. */
    public final boolean isValid()
    {
        return trafficType.isEnabled() && portCount.isEnabled();
    }
}
