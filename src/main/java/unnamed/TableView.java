package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The results measured on a node, each stored under its hint (putResult) and shown in the order
 * they were first stored; every result belongs to the node's card type.
 */
public final class TableView extends ResultTable
{
    /** The node the results are measured on. */
    public final Selectable node;
    /** Where the results' values are read (the terminal's tables). */
    public final TableRegistry registry;
    /** The values the results are taken from. */
    public final ValueSource source;

    public TableView(Context described, Bus bus, NodeSource nodeSource, Selectable node, ValueSource source,
            TableRegistry registry)
    {
        super(described, new NodeKeys(node));
        this.node = node;
        this.source = source;
        this.registry = registry;
    }

    /** Stores the result and remembers its hint. */
    public void store(Hint key, ValueFilter value, String text, String units, String detail, long timestamp)
    {
        ((NodeKeys) selectable).add(key);
        putResult(key, value, text, units, detail, timestamp);
        fireDataChanged();
    }

    /** Ready once a result is stored. */
    public boolean isReady()
    {
        return selectable.listKeys().length > 0;
    }

    /** The hints stored so far, each of the node's card type. */
    private static final class NodeKeys implements ResultKeys
    {
        private final Selectable node;
        private final List keys = new ArrayList();

        NodeKeys(Selectable node)
        {
            this.node = node;
        }

        synchronized void add(Hint key)
        {
            if (!keys.contains(key))
                keys.add(key);
        }

        public CardType lookup(Hint key)
        {
            return node == null ? null : node.getCardType();
        }

        public synchronized Hint[] listKeys()
        {
            return (Hint[]) keys.toArray(new Hint[keys.size()]);
        }
    }
}
