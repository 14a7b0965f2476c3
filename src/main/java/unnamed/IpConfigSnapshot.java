package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class is used to capture and describe differences between one IpConfiguration and another
 * --largely for advisory purposes. It uses {@link IpEntry}
 * to represent actual configurations.
 *
 */
public final class IpConfigSnapshot
{
    public final Iterator entriesIterator()
    {
        return entries.values().iterator();
    }
    
    public final void addEntry(IpEntry groupAddress)
    {
        // Entries are keyed by their key in a TreeMap, so a second entry with the same key
        // replaces the first.
        entries.put(groupAddress.key, groupAddress);
    }

    public final boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        IpConfigSnapshot snapshot = (IpConfigSnapshot)o;

        if(entries != null ? !entries.equals(snapshot.entries) : snapshot.entries != null)
        {
            return false;
        }

        return true;
    }

    public final int hashCode()
    {
        return (entries != null ? entries.hashCode() : 0);
    }

    /**
     * Builds a HTML string which describes how this snapshot differs from the passed in snapshot,
     * if at all. In the event that the comparison snapshot is <code>null</code>, then
     * it will be assumed to be unknown and invalid and return some warning text
     * that says so, otherwise, it will describe the differences, if any. If the
     * snapshots are equal, this method returns <code>null</code>.
     *
     * @param other the snapshot to compare with, if this is <code>null</code>, then
     * it is assumed to be unknown.
     * @return an HTML string describing any changed configuration changes or null
     * if there are <u>no</u> changes
     */
    public final String describeChanges(IpConfigSnapshot other)
    {
        // Equal snapshots give null before the null check, and a null argument never equals this
        // snapshot.
        if(this.equals(other))
        {
            return null;
        }

        if(other == null)
        {
            return "<b>Warning: The backup has an unknown IP address configuration.</b><br><br>" +
                "Restoring to this configuration may cause " +
                AppInfo.getApplicationShortName() + " to break communication with the terminal.";
        }

        // Sorted sets give a stable output order; the keys must be mutually comparable.
        TreeSet existingKeys = new TreeSet(entries.keySet());
        TreeSet backupKeys = new TreeSet(other.entries.keySet());

        TreeSet allKeys = new TreeSet();
        allKeys.addAll(existingKeys);
        allKeys.addAll(backupKeys);

        StringBuffer sb = new StringBuffer();
        boolean changed = false;
        for(Iterator i = allKeys.iterator(); i.hasNext();)
        {
            InterfaceType key = (InterfaceType)i.next();
            IpEntry groupAddress1 = (IpEntry)this.entries.get(key);
            IpEntry groupAddress2 = (IpEntry)other.entries.get(key);

            // The existing configuration has an address that the backup lacks.
            if(groupAddress1 != null && groupAddress2 == null)
            {
                sb.append(key.name).append(" address removed").append("<br>");
                changed = true;
                continue;
            }

            // Addresses present only in the backup are not described.
            if(groupAddress2 == null || groupAddress1 == null)
            {
                continue;
            }

            // Determine the difference
            if(groupAddress2.equals(groupAddress1))
            {
                // Unchanged lines alone do not set changed, so they never produce a warning on
                // their own.
                sb.append(key.name).append(" address is unchanged").append("<br>");
                continue;
            }

            // Otherwise, there is a difference in value
            sb.append(key.name).append(" address changed to ").
                append(groupAddress2.address).append(" / ").append(groupAddress2.mask).append("<br>");
            changed = true;
        }

        if(!changed || sb.length() == 0)
        {
            return null;
        }

        sb.insert(0, "<b>Warning: The backup has different IP address configuration.</b><br><br>");
        sb.append("<br>Restoring to this configuration may cause " +
                AppInfo.getApplicationShortName() + " to break communication with the terminal.");
        return sb.toString();
    }

    private final Map entries = new TreeMap();
}
