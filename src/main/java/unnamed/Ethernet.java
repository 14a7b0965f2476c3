package unnamed;

/**
 * Whether the terminal's Ethernet interface is licensed, as the terminal reports it.
 */
public final class Ethernet extends ModelController
{
    private boolean enabled;

    public Ethernet(Described described)
    {
        super(described);
    }

    /** True when the terminal reports the Ethernet interface licensed. */
    public final boolean isEnabled()
    {
        return enabled;
    }

    private void apply(boolean enabled)
    {
        this.enabled = enabled;
        updateState();
    }

    /** Reads ETHERNET_LICENSED into the model. */
    public static final class Reader extends AbstractMessage
    {
        private final Ethernet model;

        public Reader(String name, Bus bus, NodeSource source, Ethernet model)
        {
            super(name, bus, source);
            Checks.requireNonNull(model);
            this.model = model;
        }

        public final void start(MessageSink sink)
        {
            sink.add(new CircuitDetails(getAddress(), Attributes.ETHERNET_LICENSED, 0));
        }

        public final void applyValues(Object[] values)
        {
            int code = ((CircuitDetails) values[0]).value;
            try
            {
                model.apply(ByteFormatter.toBoolean(code));
            }
            catch (IllegalArgumentException e)
            {
                reportError("Ethernet licensed", "code " + code, "Disabled");
                model.apply(false);
            }
        }
    }
}
