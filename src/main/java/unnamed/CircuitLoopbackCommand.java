package unnamed;

/**
 * Reads and writes the circuit loopback of the terminal: the name of the circuit looped back
 * (CIRCUIT_LOOPBACK_NAME) and whether the loopback is on (CIRCUIT_LOOPBACK), held in a
 * BoundTextField (its text and its DiagnosticControlTimer).
 */
public final class CircuitLoopbackCommand extends AbstractMessage
{
    private final BoundTextField loopback;

    public CircuitLoopbackCommand(String name, Bus bus, NodeSource source, BoundTextField loopback)
    {
        super(name, bus, source);
        Checks.requireNonNull(loopback);
        this.loopback = loopback;
    }

    public final void start(MessageSink sink)
    {
        sink.add(new DisplayString(getAddress(), Attributes.CIRCUIT_LOOPBACK_NAME, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.CIRCUIT_LOOPBACK, 0));
    }

    /** A duration the timer does not take is reported and read as off. */
    public final void applyValues(Object[] values)
    {
        String name = ((DisplayString) values[0]).text;
        int duration = ((CircuitDetails) values[1]).value;
        DiagnosticControlTimer timer;
        try
        {
            timer = DiagnosticControlTimer.fromDuration(duration);
        }
        catch (IllegalValueException e)
        {
            reportError("Circuit loopback", "Unknown (" + duration + ")", "Off");
            timer = new DiagnosticControlTimer();
        }
        loopback.setTextAndModel(name, timer);
        finish();
    }

    /** The timer is written after the name when it is turned on, before it when turned off. */
    public final void fillDirtyParameter(MessageSink sink)
    {
        DisplayString name = new DisplayString(writeContext(), Attributes.CIRCUIT_LOOPBACK_NAME, 0);
        name.setNonNullText(loopback.getText());
        CircuitDetails state = new CircuitDetails(writeContext(), Attributes.CIRCUIT_LOOPBACK, 0);
        state.value = loopback.getModel().duration;
        if (loopback.getModel().isOn())
        {
            sink.add(name);
            sink.add(state);
        }
        else
        {
            sink.add(state);
            sink.add(name);
        }
    }
}
