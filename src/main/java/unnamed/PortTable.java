package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * The ports of a module, each with the event OID of its alarms; its listeners hear when the
 * ports are set again.
 */
public final class PortTable extends EventSource implements BaseInterface
{
    private final Described described;
    private final List ports = new ArrayList();
    private boolean set;

    /** One port: its number, its name and the event OID of its alarms. */
    public static final class Port
    {
        public final PortEntry entry;
        public final EventOID oid;

        public Port(PortEntry entry, EventOID oid)
        {
            Checks.requireNonNull(entry, oid);
            this.entry = entry;
            this.oid = oid;
        }
    }

    public PortTable(Described described)
    {
        super(described.describe());
        this.described = described;
    }

    /** Sets the ports (in port order). */
    public void setPorts(Port[] newPorts)
    {
        synchronized (this)
        {
            ports.clear();
            for (int i = 0; i < newPorts.length; i++)
                ports.add(newPorts[i]);
            set = true;
        }
        notifyListeners();
    }

    /** The port at the index. */
    public synchronized Port getPortAt(int index)
    {
        return (Port) ports.get(index);
    }

    /** The port whose alarms have the OID, or null. */
    public synchronized PortEntry getPortFor(EventOID oid)
    {
        for (int i = 0; i < ports.size(); i++)
            if (((Port) ports.get(i)).oid.equals(oid))
                return ((Port) ports.get(i)).entry;
        return null;
    }

    /** Every port is accepted. */
    public boolean accepts(EventRecord record)
    {
        return true;
    }

    public synchronized boolean isVisible()
    {
        return set;
    }

    public String getTitle3()
    {
        return described.describe();
    }
}
