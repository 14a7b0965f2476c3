package unnamed;

/** Reads the identity of the line board of a radio card (see BoardUpdater). */
public final class LineBoardUpdater extends BoardUpdater
{
    public LineBoardUpdater(String name, Bus bus, NodeSource source, LineBoardData board)
    {
        super(name, bus, source, board);
    }
}
