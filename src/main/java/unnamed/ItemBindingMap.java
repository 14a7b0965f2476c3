/*
 * Keeps Destination-to-Criterion bindings in a HashMap, listens to the given port table, and fires
 * a change flagged true after each edit made through bind, clearBinding, removeBinding,
 * resetBinding and rekey. A key can be present with a null value (cleared) or absent (removed),
 * and isUnbound only detects absence. bindPorts takes at most one port id, which must resolve to
 * the port whose oid equals the event id. getPortsFor then reports that single owner port for any
 * key holding a non-null value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.EventOID;

public class ItemBindingMap extends AbstractBand implements CompositeParameterSource, PortBindingSource
{
    private Map bindings = new HashMap();

    private final EventOID eventId;
    private PortTable portTable;

    public ItemBindingMap(final Context context, final PortTable portTable, final EventOID eventId)
    {
        super(context);

        this.portTable = portTable;
        this.eventId = eventId;

        this.listenTo((EventSource) this.portTable);
    }


    public final void bind(final Destination key, final Criterion value)
    {
        this.bindings.put(key, value);

        fireWithFlag(true);
    }


    public final Criterion findBinding(final Destination key)
    {
        return (Criterion) this.bindings.get(key);
    }


    public final void clearBinding(final Destination key)
    {
        // The key stays present with a null value, so isUnbound still returns false and
        // getPortsFor returns an empty array.
        this.bindings.put(key, null);

        fireWithFlag(true);
    }


    public final void removeBinding(final Destination key)
    {
        this.bindings.remove(key);

        fireWithFlag(true);
    }


    public final void resetBinding(final Destination key)
    {
        // This fires twice, once inside clearBinding and once more below.
        this.clearBinding(key);

        fireWithFlag(true);
    }


    public final Set getBoundKeys()
    {
        // This is the map's live key view, so later edits show through it.
        return this.bindings.keySet();
    }


    public final void rekey(final Destination oldKey, final Destination newKey)
    {
        final Criterion value;

        if (oldKey.equals(newKey))
            return;

        // A missing old key is moved as a null value, leaving newKey present but cleared.
        value = (Criterion) this.bindings.get(oldKey);

        this.bindings.remove(oldKey);
        this.bindings.put(newKey, value);
        fireWithFlag(true);
    }


    public final boolean isUnbound(final Destination key)
    {
        if (!this.bindings.containsKey(key))
            return true;

        return false;
    }


    public final void fireChanged()
    {
        // Empties every binding without firing a change.
        this.bindings.clear();
    }


    public final void bindPorts(final Destination key, final int[] portIds, final Criterion value) throws MissingCapabilitiesException
    {
        assert portIds.length <= 1;

        // An empty array stores a null value. A single id must be the owner port, otherwise
        // IllegalArgumentException is thrown. Unlike bind, nothing is fired.
        if (portIds.length > 0)
        {
            final boolean containsOwnerPort;

            if ((containsOwnerPort = this.containsOwnerPort(portIds)) && portIds.length <= 1)
                this.bindings.put(key, value);
            else
                throw new IllegalArgumentException();
        }
        else
            this.bindings.put(key, null);
    }


    private boolean containsOwnerPort(final int[] portIds)
    {
        for (int i = 0; i < portIds.length; i++)
            if (this.portTable.getPortAt(portIds[i]).oid.equals(this.eventId))
                return true;

        return false;
    }


    public final Iterator iterateKeys()
    {
        return this.bindings.keySet().iterator();
    }


    public final int getMaxBindings()
    {
        return 30;
    }


    public final PortEntry[] getPortsFor(final Destination key)
    {
        // Every non-null binding maps to the same owner port, looked up by the event id.
        if (this.bindings.get(key) == null)
            return new PortEntry[0];
        else
            return new PortEntry[]{this.portTable.getPortFor(this.eventId)};
    }


    public final Criterion getBinding(final Destination key)
    {
        return (Criterion) this.bindings.get(key);
    }
}
