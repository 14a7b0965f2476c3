package unnamed;

/**
 * The active states a card reports (ACTIVE_STATE, one per row of its table), read by the
 * table's binder (Reader) when the model is first listened to: e.g. whether the Ethernet card's
 * diagnostics are available (the first row 1). Until a row is read, the states are null.
 */
public final class ActiveStateTable extends ModelController implements AttributeModel
{
    /** The most rows read. */
    private static final int MAX_ROWS = 16;

    private int[] states;

    public ActiveStateTable(Described described)
    {
        super(described);
    }

    /** The states read, one per row, for ACTIVE_STATE; null before the read or for another object. */
    public final synchronized int[] getValues(NamedItem2 attribute)
    {
        return attribute.equals(Attributes.ACTIVE_STATE) && states != null ? states.clone() : null;
    }

    private void setStates(int[] read)
    {
        synchronized (this)
        {
            states = read;
        }
        updateState();
    }

    /** Reads the ACTIVE_STATE table with one walk. */
    public static final class Reader extends AbstractMessage
    {
        private final ActiveStateTable table;
        private final java.util.List read = new java.util.ArrayList();

        public Reader(String name, Bus bus, NodeSource node, ActiveStateTable table)
        {
            super(name, bus, node);
            Checks.requireNonNull(table);
            this.table = table;
        }

        public final boolean isWritable()
        {
            return false;
        }

        public final void start(MessageSink sink)
        {
            setState(2);
            expectedCount = MAX_ROWS;
            read.clear();
            sink.add(new CircuitDetails(getAddress(), Attributes.ACTIVE_STATE, 0));
        }

        public final void applyValues(Object[] items)
        {
            read.add(Integer.valueOf(((CircuitDetails) items[0]).value));
        }

        public final void finish()
        {
            if (!isWriting())
            {
                int[] states = new int[read.size()];
                for (int i = 0; i < states.length; i++)
                    states[i] = ((Integer) read.get(i)).intValue();
                table.setStates(states.length == 0 ? null : states);
            }
            super.finish();
        }
    }
}
