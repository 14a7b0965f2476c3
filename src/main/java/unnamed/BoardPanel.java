package unnamed;

/** The identity and state of the board panel of a radio card (see BoardData). */
public final class BoardPanel extends BoardData
{
    public BoardPanel(Selectable node, BoardSensor sensor, Context settings)
    {
        super(node, sensor, settings);
    }
}
