package unnamed;

/** Polls whether the line board of a radio card is working (see BoardSensor). */
public final class LineBoardSensor extends BoardSensor
{
    public LineBoardSensor(Bus bus, NodeSource source, Selectable node, Context settings)
    {
        super(bus, source, node, settings);
    }
}
