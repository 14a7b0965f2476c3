package unnamed;

/**
 * Reads a board's identity from the terminal's inventory: the part number, serial number and
 * hardware revision reported for the card's slot.
 */
public abstract class BoardUpdater extends AbstractMessage
{
    private static final ContextSpec IDU = ContextSpec.parse("idu", true);

    private final BoardData board;

    protected BoardUpdater(String name, Bus bus, NodeSource source, BoardData board)
    {
        super(name, bus, source);
        Checks.requireNonNull(board);
        this.board = board;
    }

    public final void start(MessageSink sink)
    {
        int slot = board.getSlot();
        sink.add(new DisplayString(IDU, Attributes.PART_NUMBER, slot));
        sink.add(new DisplayString(IDU, Attributes.SERIAL_NUMBER, slot));
        sink.add(new DisplayString(IDU, Attributes.HARDWARE_REVISION, slot));
    }

    public final void applyValues(Object[] values)
    {
        board.setIdentity(((DisplayString) values[0]).text, ((DisplayString) values[1]).text,
            ((DisplayString) values[2]).text);
        finish();
    }
}
