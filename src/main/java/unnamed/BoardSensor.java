package unnamed;

/**
 * Polls whether a card's board is plugged in and working: the plug-in status the terminal's
 * inventory reports for the card's slot (1 = working), read again every interval while attached.
 */
public abstract class BoardSensor extends ViewLifecycleAdapter
{
    private static final ContextSpec IDU = ContextSpec.parse("idu", true);
    private static final int WORKING = 1;

    private final Selectable node;
    private final Reader reader;
    private String name;
    private int status = -1;

    protected BoardSensor(Bus bus, NodeSource source, Selectable node, Context settings)
    {
        super(settings);
        Checks.requireNonNull(node);
        this.node = node;
        this.reader = new Reader(settings.getName(), bus, source);
        addListener(reader);
    }

    /** The name the reading is known by. */
    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    public final synchronized boolean isWorking()
    {
        return status == WORKING;
    }

    /** Each interval reads the status again. */
    public void loadValues()
    {
        reader.reset();
    }

    private final class Reader extends AbstractMessage
    {
        Reader(String name, Bus bus, NodeSource source)
        {
            super(name, bus, source);
        }

        public final void start(MessageSink sink)
        {
            sink.add(new CircuitDetails(IDU, Attributes.PLUG_IN_STATUS, node.getPosition().slot));
        }

        public final void applyValues(Object[] values)
        {
            synchronized (BoardSensor.this)
            {
                status = ((CircuitDetails) values[0]).value;
            }
            finish();
        }
    }
}
