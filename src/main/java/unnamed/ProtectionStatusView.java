package unnamed;

/**
 * The protection state of an SDH multiplexer card (PROTECTION_STATUS): how many of its
 * tributaries are in service, of which type, and the clock and NMS transport of its STM line; its
 * changes (tributaries and line settings) are sent through the terminal's dispatcher.
 */
public final class ProtectionStatusView extends ModelController
{
    private final MuxTributaries tributaries;
    private final DispatchSource dispatcher;
    private final ConfigView line;

    public ProtectionStatusView(Described described, MuxTributaries tributaries, DispatchSource dispatcher, ConfigView line)
    {
        super(described);
        Checks.requireNonNull(tributaries, dispatcher, line);
        this.tributaries = tributaries;
        this.dispatcher = dispatcher;
        this.line = line;
        bind(tributaries);
        bind(line);
        addListener(tributaries);
        addListener(line);
    }

    /** The number of tributaries in service. */
    public final int getInService()
    {
        LimitedString[] all = tributaries.getTributaries();
        int count = 0;
        for (int i = 0; i < all.length; i++)
            if (all[i].flag)
                count++;
        return count;
    }

    /** "n of m type tributaries in service, clock: c, NMS: t". */
    public final String getSummary()
    {
        return getInService() + " of " + tributaries.getTributaries().length + " " + tributaries.getType()
            + " tributaries in service, clock: " + line.getOperationMode() + ", NMS: " + line.getTransportMode();
    }

    /** Whether the tributaries or the line settings were changed and not sent. */
    public final boolean isChanged()
    {
        return tributaries.isEditable() || line.isEditable();
    }

    /** Sends the changes of the tributaries and the line settings, on the dispatcher's thread. */
    public final void apply(final DataChangeListener listener)
    {
        dispatcher.submit(new Runnable()
        {
            public void run()
            {
                if (tributaries.isEditable())
                    tributaries.update(null, listener);
                if (line.isEditable())
                    line.update(null, listener);
            }
        });
    }
}
