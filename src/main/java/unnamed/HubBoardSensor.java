package unnamed;

/** Polls whether the hub board of a radio card is working (see BoardSensor). */
public final class HubBoardSensor extends BoardSensor
{
    public HubBoardSensor(Bus bus, NodeSource source, Selectable node, Context settings)
    {
        super(bus, source, node, settings);
    }
}
