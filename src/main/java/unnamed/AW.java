/*
 * Presents a multiplexed tributary as a read-only route table with a standard and an auxiliary
 * column. Port count and rate source come from the tributary link, the auxiliary count from the
 * auxiliary connection mode, and part of the title from the port configuration. All three sources
 * are bound and listened to, so their changes reach this model's listeners, except usage-only
 * changes from the link.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AW extends ViewLifecycleAdapter implements RouteTableModel
{
    private final ItemSource2 portConfig;
    private final TributaryLink sourceLink;
    private final AuxConnection connection;
    public static final boolean assertionsDisabled = !(AW.classRef == null ? (AW.classRef = loadClass("unnamed.AW")) : AW.classRef).desiredAssertionStatus(); //$NON-NLS-1$
    public static Class classRef;

    public AW(final Context context, final ItemSource2 portConfig, final TributaryLink sourceLink, final AuxConnection connection)
    {
        super(context);

        Checks.requireNonNull(portConfig, sourceLink, connection);
        this.portConfig = portConfig;
        this.sourceLink = sourceLink;
        this.connection = connection;

        bind((DataBinder) this.portConfig);
        bind((DataBinder) this.sourceLink);
        bind((DataBinder) this.connection);

        addListener((ChangeListener4) this.portConfig);
        addListener((ChangeListener4) this.sourceLink);
        addListener((ChangeListener4) this.connection);
    }

    @Override
    public final String getTitle2()
    {
        final StringBuffer sb = new StringBuffer();

        // While valid, the title reads flags x selected to portCount x statSource; otherwise it
        // starts with Unknown, and both forms end in Multiplexed Tributary.
        if (isValid())
        {
            sb.append(portConfig.getFlags());
            sb.append("x"); //$NON-NLS-1$
            sb.append(portConfig.getSelected());
            sb.append(" to "); //$NON-NLS-1$
            sb.append(indexOfColumn(Column.STANDARD));
            sb.append("x"); //$NON-NLS-1$
            sb.append(getLayout());
        }
        else
            sb.append("Unknown"); //$NON-NLS-1$

        sb.append(" Multiplexed Tributary"); //$NON-NLS-1$

        return sb.toString();
    }

    public final StatSource getLayout()
    {
        if (isValid())
            return sourceLink.getStatSource();
        return StatSource.DEFAULT;
    }

    public final ConnectionType[] getColumns()
    {
        return new ConnectionType[] { Column.STANDARD, Column.AUXILIARY };
    }

    @Override
    public final boolean supportsType(final ConnectionType type)
    {
        Checks.requireNonNull(type);
        // Only the two types from getColumns are supported; the array and list are rebuilt on
        // every call.
        return Arrays.asList(getColumns()).contains(type);
    }

    /**
     * Returns a count per column rather than a position: the link's port count for STANDARD, the
     * connection code for AUXILIARY, and 0 for any other type or while invalid.
     */
    public final int indexOfColumn(final ConnectionType type)
    {
        Checks.requireNonNull(type);
        if (isValid() && type == Column.STANDARD)
            return sourceLink.getPortCount();
        if (isValid() && type == Column.AUXILIARY)
            return getConnectionCode();
        return 0;
    }

    private int getConnectionCode()
    {
        final AuxConnectionMode type;
        // MULTIPLE maps to 6 and SINGLE to 1; NONE, the only other mode the assertion allows,
        // gives 0.
        if ((type = connection.type) == AuxConnectionMode.MULTIPLE)
            return 6;
        if (type == AuxConnectionMode.SINGLE)
            return 1;
        if (!assertionsDisabled && type != AuxConnectionMode.NONE)
            throw new AssertionError();
        return 0;
    }

    public final String formatColumn(final ConnectionType type, final int index)
    {
        Checks.requireNonNull(type);
        checkType(type);
        // Unsupported types throw first; the index is checked against the standard port count
        // whatever the column, so with 4 ports index 4 gives Port 4 and index 5 gives Unknown Port
        // 5.
        if (isValid() && index > 0 && index <= indexOfColumn(Column.STANDARD))
            return new StringBuffer().append("Port ").append(index).toString(); //$NON-NLS-1$
        return new StringBuffer().append("Unknown Port ").append(index).toString(); //$NON-NLS-1$
    }

    public final ProtectionType[] getEntries()
    {
        return new ProtectionType[] { ProtectionType.TRIBUTARY_Y_CABLE, ProtectionType.TRIBUTARY_ALWAYS_ON, ProtectionType.RING_PROTECTION_PRIMARY,
                ProtectionType.RING_PROTECTION_SECONDARY, };
    }

    @Override
    public final Set getKeys()
    {
        // A new empty set is returned on every call, so a caller changing it affects no later
        // call.
        return new HashSet();
    }

    @Override
    public final boolean isEditable2()
    {
        return false;
    }

    @Override
    public final long getTimestamp()
    {
        // Both this and getCount come from the link's stat source applied to its port count.
        return sourceLink.getStatSource().toBitRate(sourceLink.getPortCount());
    }

    @Override
    public final int getCount()
    {
        return sourceLink.getStatSource().toMbps(sourceLink.getPortCount());
    }

    @Override
    public final void onSourceChanged(final ChangeEvent3 event)
    {
        // Usage-only changes from the link are dropped; any other event, from any source, is
        // forwarded to listeners.
        if (isUsageChange(event))
            return;
        notifyChanged();
    }

    private boolean isUsageChange(final ChangeEvent3 event)
    {
        if (event.getSource() != sourceLink)
            return false;
        // Matches only an event carrying exactly one property named UsageChange; an event that
        // also carries other properties still passes through.
        if (event.getPropertyCount() == 1 && "UsageChange".equals(event.getProperty(0))) //$NON-NLS-1$
            return true;
        return false;
    }

    private void checkType(final ConnectionType column)
    {
        if (!supportsType(column))
            throw new IllegalArgumentException(new StringBuffer().append("Invalid Connection Type: ").append(column).toString()); //$NON-NLS-1$
    }

    public static Class loadClass(final String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
