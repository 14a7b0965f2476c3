package unnamed;

/** The identity and state of the line board of a radio card (see BoardData). */
public final class LineBoardData extends BoardData
{
    public LineBoardData(Selectable node, BoardSensor sensor, Context settings)
    {
        super(node, sensor, settings);
    }
}
