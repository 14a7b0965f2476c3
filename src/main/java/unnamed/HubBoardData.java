package unnamed;

/** The identity and state of the hub board of a radio card (see BoardData). */
public final class HubBoardData extends BoardData
{
    public HubBoardData(Selectable node, BoardSensor sensor, Context settings)
    {
        super(node, sensor, settings);
    }
}
