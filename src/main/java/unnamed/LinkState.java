package unnamed;

/**
 * The state of one side (east or west) of a ring as the terminal reports it, and the value a ring
 * lock holds a side in: DEFAULT (no lock: the terminal decides), UP or DOWN. ACTIVE is a side
 * that carries the ring's traffic; UNKNOWN a state that could not be read.
 */
public final class LinkState extends CodedEnum
{
    public static final LinkState DEFAULT = new LinkState("Default", 0);
    public static final LinkState UP = new LinkState("Up", 1);
    public static final LinkState DOWN = new LinkState("Down", 2);
    public static final LinkState ACTIVE = new LinkState("Active", 3);
    public static final LinkState UNKNOWN = new LinkState("Unknown", 4);

    private LinkState(String name, int code)
    {
        super(name, code);
    }

    /**
     * The state the terminal reports under the code.
     *
     * @throws IllegalArgumentException for a code that names no state
     */
    public static LinkState fromRaw(int code)
    {
        return (LinkState) forCode(LinkState.class, code);
    }

    /** The values a ring lock can hold a side in. */
    public static Object[] all()
    {
        return new Object[] { UP, DOWN };
    }
}
