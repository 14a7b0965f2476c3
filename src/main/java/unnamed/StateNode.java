package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A few single values of a node of the terminal (e.g. the Ethernet card's READY_STATE), read
 * from the terminal at instance 0 when the node is first watched and on each refresh.
 */
public final class StateNode extends ModelController implements Bindable
{
    private final NamedItem2[] objects;
    private final Map values = new HashMap();

    public StateNode(Described described, Bus bus, NodeSource node, NamedItem2[] objects)
    {
        super(described);
        Checks.requireNonNull(bus, node, objects);
        this.objects = objects.clone();
        addListener(new Reader(described.describe(), bus, node));
    }

    /** The values of the object as read (one: instance 0), or {0} while it was not read. */
    public final synchronized int[] read(NamedItem2 object)
    {
        int[] read = (int[]) values.get(object);
        return read == null ? new int[] { 0 } : read.clone();
    }

    /** Same as {@link #read(NamedItem2)}. */
    public final int[] getValues(NamedItem2 object)
    {
        return read(object);
    }

    /** Reads the node's objects. */
    private final class Reader extends AbstractMessage
    {
        Reader(String name, Bus bus, NodeSource node)
        {
            super(name, bus, node);
        }

        public void start(MessageSink sink)
        {
            for (int i = 0; i < objects.length; i++)
                sink.add(new CircuitDetails(getAddress(), objects[i], 0));
        }

        public void applyValues(Object[] items)
        {
            synchronized (StateNode.this)
            {
                for (int i = 0; i < items.length && i < objects.length; i++)
                    values.put(objects[i], new int[] { ((CircuitDetails) items[i]).value });
            }
        }

        public boolean isWritable()
        {
            return false;
        }
    }
}
