package unnamed;

/**
 * Reads and writes the diagnostics of an SDH multiplexer card (SDH_DIAGNOSTIC_TIMER, a walk of
 * the diagnostics) for its SelectionList: a read fills the list with a timer a diagnostic, a write
 * sends the timers changed since (the list's pending changes).
 */
public final class DiagnosticTimerReader extends AbstractMessage
{
    /** The most diagnostics a card has. */
    private static final int MOST = 16;

    private final SelectionList list;

    public DiagnosticTimerReader(String name, Bus bus, NodeSource node, SelectionList list)
    {
        super(name, bus, node);
        Checks.requireNonNull(list);
        this.list = list;
    }

    public void start(MessageSink sink)
    {
        list.clearItems();
        expectedCount = MOST;
        sink.add(new CircuitDetails(getAddress(), Attributes.SDH_DIAGNOSTIC_TIMER, 0));
    }

    public void applyValues(Object[] values)
    {
        CircuitDetails item = (CircuitDetails) values[0];
        DiagnosticControlTimer timer;
        try
        {
            timer = DiagnosticControlTimer.fromDuration(item.value);
        }
        catch (IllegalValueException e)
        {
            reportError("Diagnostic " + item.address.getNumber() + " timer", String.valueOf(item.value), "off");
            timer = new DiagnosticControlTimer();
        }
        list.addItem(timer);
    }

    public void finish()
    {
        if (!isWriting())
            list.fireStop();
        super.finish();
    }

    public void fillDirtyParameter(final MessageSink sink)
    {
        list.flushPending(new PendingChangeCallback()
        {
            public void accept(int number, int duration)
            {
                CircuitDetails item = new CircuitDetails(writeContext(), Attributes.SDH_DIAGNOSTIC_TIMER, number);
                item.value = duration;
                sink.add(item);
            }
        });
    }
}
