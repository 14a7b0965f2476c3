package unnamed;

/** Reads a board's serial number from the terminal's inventory, as reported for the card's slot. */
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
        sink.add(new DisplayString(IDU, Attributes.SERIAL_NUMBER, slot));
    }

    public final void applyValues(Object[] values)
    {
        board.setSerialNumber(((DisplayString) values[0]).text);
        finish();
    }
}
