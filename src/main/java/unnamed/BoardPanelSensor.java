package unnamed;

/** Polls whether the board panel of a radio card is working (see BoardSensor). */
public final class BoardPanelSensor extends BoardSensor
{
    public BoardPanelSensor(Selectable node, Bus bus, NodeSource source, Context settings)
    {
        super(bus, source, node, settings);
    }
}
