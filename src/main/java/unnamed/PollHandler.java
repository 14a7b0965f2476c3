package unnamed;

/**
 * Reads, at a protected pair's context, how long the pair's manual locks still hold (the transmit
 * online, receive online and receive source locks, in seconds); its polling task hears of each
 * read.
 */
public final class PollHandler extends AbstractMessage
{
    private static final NamedItem2[] HOLD_TIMES = { Attributes.PROT_TX_ONLINE_HID,
            Attributes.PROT_RX_ONLINE_HID, Attributes.PROT_RX_SOURCE_HID };

    public PollHandler(String name, Bus bus, NodeSource node, PollingTask task)
    {
        super(name, bus, node);
    }

    public final void start(MessageSink sink)
    {
        for (int i = 0; i < HOLD_TIMES.length; i++)
            sink.add(new CircuitDetails(getAddress(), HOLD_TIMES[i], 0));
    }

    public final void applyValues(Object[] values)
    {
        finish();
    }
}
