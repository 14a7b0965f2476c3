package unnamed;

/** Reads the identity of the hub board of a radio card (see BoardUpdater). */
public final class HubBoardUpdater extends BoardUpdater
{
    public HubBoardUpdater(String name, Bus bus, NodeSource source, HubBoardData board)
    {
        super(name, bus, source, board);
    }
}
