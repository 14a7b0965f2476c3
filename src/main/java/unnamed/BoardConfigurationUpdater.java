package unnamed;

/** Reads the identity of the board panel of a radio card (see BoardUpdater). */
public final class BoardConfigurationUpdater extends BoardUpdater
{
    public BoardConfigurationUpdater(String name, Bus bus, NodeSource source, BoardPanel board)
    {
        super(name, bus, source, board);
    }
}
