/*
 * Adapts a link source and its status into a RouteTableModel. Titles, layout, port columns,
 * protection entries and modem-profile keys are read from the link on each call rather than
 * cached. The constructor registers both sources as binders and as change sources, and any change
 * they report makes onChange call fireStop. The title, layout and port answers fall back to
 * placeholder values while the link is unavailable.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class LinkModel
	extends ViewLifecycleAdapter
	implements RouteTableModel
{
    private final LinkSource link;
    private final LinkStatus linkState;

    public LinkModel(LinkSource link, LinkStatus linkState, Described described)
    {
		super(described);

        // Both sources are required here, because every later method dereferences them without
        // checking.
        Checks.requireNonNull(link, linkState);

        this.link = link;
        this.linkState = linkState;

        // Each source must implement DataBinder and ChangeListener4 as well as its declared type;
        // otherwise these casts throw while the model is being built.
        addBinder((DataBinder)this.link, true);
        addBinder((DataBinder)this.linkState, true);

        addChangeSource((ChangeListener4)this.link);
        addChangeSource((ChangeListener4)this.linkState);
    }

    public final String getTitle2()
    {
        // While the link is unavailable the title is the fixed text "Unknown Link"; otherwise it
        // is the name from the link info with " Link" appended.
        return link.isAvailable()?
		link.getInfo().name + " Link" :
		"Unknown Link";
    }

	public final StatSource getLayout()
	{
		return link.isAvailable()? link.getInfo().layout : StatSource.NONE;
	}

    public final ConnectionType[] getColumns()
    {
        return new ConnectionType[] {ConnectionType.STANDARD, ConnectionType.AUXILIARY};
    }

    /**
     * Returns the number of ports for a column, despite the name. A type whose base type is
     * STANDARD gets the port count from the link info, and one whose base type is AUXILIARY gets
     * the auxiliary port count.
     */
    public final int indexOfColumn(ConnectionType c)
    {
        Checks.requireNonNull(c);

        if(link.isAvailable() && c.getBaseType() == ConnectionType.STANDARD)
        {
            return link.getInfo().portCount;
        }
        else if(link.isAvailable() && c.getBaseType() == ConnectionType.AUXILIARY)
        {
            return link.getAuxiliaryPortCount();
        }

        else
        {
            // Any other type, and any type while the link is unavailable, counts as zero ports.
            return 0;
        }
    }

    public final String formatColumn(ConnectionType c, int i)
    {
        Checks.requireNonNull(c);
        // Port numbers start at 1. For example, with 4 standard ports, i = 3 gives "Port 3", while
        // i = 0 or i = 5 gives "Unknown Port 0" or "Unknown Port 5".
        return link.isAvailable() && i > 0 && i <= indexOfColumn(c)? ("Port " + i) : ("Unknown Port " + i);
    }

    public final ProtectionType[] getEntries()
    {
        // A protected link offers five protection entries. FREQUENCY_DIVERSITY is offered only
        // while the status is unavailable or unprotected.
        if (linkState.isAvailable() && linkState.isProtected())
        {
            return new ProtectionType[]
			{
                ProtectionType.HOT_STANDBY,
                ProtectionType.RING_PROTECTION_PRIMARY,
                ProtectionType.SPACE_DIVERSITY,
                ProtectionType.DUAL_DIVERSITY,
                ProtectionType.RING_PROTECTION_SECONDARY
            };
        }
        else
        {
            return new ProtectionType[]
			{
                ProtectionType.FREQUENCY_DIVERSITY,
                ProtectionType.HOT_STANDBY,
                ProtectionType.RING_PROTECTION_PRIMARY,
                ProtectionType.SPACE_DIVERSITY,
                ProtectionType.DUAL_DIVERSITY,
                ProtectionType.RING_PROTECTION_SECONDARY
            };
        }
    }

    public final Set getKeys()
    {
        // The set drops duplicate profiles, and the AUTO and UNKNOWN profiles are removed, so only
        // specific modem profiles are returned as keys.
        final HashSet hashset = new HashSet(Arrays.asList(link.getModemProfiles()));
        hashset.remove(ModemProfile.AUTO);
        hashset.remove(ModemProfile.UNKNOWN);
        return hashset;
    }

    public final boolean isEditable2()
    {
        // The answer comes from the editable flag of the link info.
        return link != null && link.getInfo().editable;
    }

    public final long getTimestamp()
    {
        return link.getInfo().getTimestamp();
    }

    public final int getCount()
    {
        return link.getInfo().getCount();
    }

    public final void onChange(final ChangeEvent3 changeEvent)
    {
        // Any change from either registered source ends in fireStop; the event's contents are not
        // examined.
        fireStop();
    }
}
