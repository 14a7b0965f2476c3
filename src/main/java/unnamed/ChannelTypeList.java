package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads which types of circuit (StatSource) an Ethernet card's channels can carry: the instances of
 * the card's capacity table (ETH_CAPACITY_MAX, one row a circuit type), read with one walk; the
 * list is replaced by the types read when the walk is over. It only reads.
 */
public final class ChannelTypeList extends AbstractMessage
{
    /** The most rows a read walks. */
    private static final int MAX_ROWS = 16;

    private final ItemList5 types;
    private final List read = new ArrayList();

    public ChannelTypeList(String name, Bus bus, NodeSource node, ItemList5 types)
    {
        super(name, bus, node);
        Checks.requireNonNull(types);
        this.types = types;
    }

    public void start(MessageSink sink)
    {
        read.clear();
        expectedCount = MAX_ROWS;
        sink.add(new BoundedIntParam("Capacity", Attributes.ETH_CAPACITY_MAX, new ObjectInstance(0))
            .findHandler(getAddress()));
    }

    public void applyValues(Object[] items)
    {
        int code = ((DataItem) items[0]).address.getNumber();
        try
        {
            StatSource type = StatSource.fromCode(code);
            if (!read.contains(type))
                read.add(type);
        }
        catch (IllegalArgumentException e)
        {
            reportError("Unknown circuit type " + code);
        }
    }

    /** The walk is over: the types read replace the list's. */
    public void finish()
    {
        if (!isWriting())
        {
            types.clearItems();
            for (int i = 0; i < read.size(); i++)
                types.addItem((StatSource) read.get(i));
        }
        super.finish();
    }

    public boolean isWritable()
    {
        return false;
    }
}
