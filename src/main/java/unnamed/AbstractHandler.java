package unnamed;

/**
 * A binder that reads a table of the terminal by walking it: the first request names where the
 * walk starts ({@link #initialize}), each row of the reply goes to {@link #process}, and a request
 * that failed is sent again from where the walk stood ({@link #onMessage}).
 */
public abstract class AbstractHandler extends AbstractMessage
{
    /** The most rows one walk takes. */
    private static final int ROWS = 4096;

    protected AbstractHandler(String name, Bus bus, NodeSource source)
    {
        super(name, bus, source);
    }

    /** Fills the request that starts the walk. */
    public void initialize(MessageSink sink)
    {
    }

    /** Fills the request that goes on from where the walk stood. */
    public void onMessage(MessageSink sink)
    {
    }

    /** Takes the items of one row. */
    public void process(Object[] row)
    {
    }

    /** Told when a walk begins, before the first request is filled. */
    public void onReset()
    {
    }

    public void start(MessageSink sink)
    {
        onReset();
        initialize(sink);
        expectedCount = ROWS;
    }

    public void resend(MessageSink sink)
    {
        onMessage(sink);
        expectedCount = ROWS;
    }

    public void applyValues(Object[] row)
    {
        process(row);
    }

    /** How often a failed request is sent again. */
    public final void setPriority(int retries)
    {
        setState(retries);
    }

    /** The context the requests are addressed to. */
    public final ContextSpec currentValue()
    {
        return getAddress();
    }

    /** The walk only reads. */
    public boolean isWritable()
    {
        return false;
    }
}
