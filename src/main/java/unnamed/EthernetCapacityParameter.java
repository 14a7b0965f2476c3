/*
 * Moves the Ethernet capacity type between a CapacityModel and circuit messages. start queues a
 * read request at the address, and fillDirtyParameter queues a write in the write context carrying
 * the selected option's code. applyValues maps the code that comes back into the model, then
 * finishes.
 */
package unnamed;

public final class EthernetCapacityParameter extends AbstractMessage
{
    private CapacityModel capacity;

    public EthernetCapacityParameter(String s, Bus bus, NodeSource nodesource, CapacityModel model)
    {
        super(s, bus, nodesource);
        capacity = null;
        if(model == null)
        {
            throw new NullPointerException();
        } else
        {
            capacity = model;
            return;
        }
    }

    public final void start(MessageSink messagesink)
    {
        messagesink.add(new CircuitDetails(getAddress(), Attributes.ETHERNET_CAPACITY_TYPE, 0));
    }

    public final void fillDirtyParameter(MessageSink messagesink)
    {
        CircuitDetails p = new CircuitDetails(writeContext(), Attributes.ETHERNET_CAPACITY_TYPE, 0);
        p.value = capacity.getSelected().code;
        messagesink.add(p);
    }

    public final void applyValues(Object aobj[])
    {
        CircuitDetails p = (CircuitDetails)aobj[0];
        int i = p.value;
        try
        {
            // An unknown code makes fromCode throw IllegalArgumentException. The model then falls
            // back to its first option, and the reported error names the code, for example
            // "Unknown (7)". This path expects getOptions to hold at least one entry.
            capacity.setSelected(StatSource.fromCode(i));
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            StatSource options[] = capacity.getOptions();
            StatSource fallback = options[0];
            capacity.setSelected(fallback);
            reportError("Ethernet Capacity Type", (new StringBuffer()).append("Unknown (").append(i).append(")").toString(), fallback.toString());
        }
        // Runs on both the normal and the fallback path, so the exchange always completes.
        finish();
    }
}
