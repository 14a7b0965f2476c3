package unnamed;

/**
 * The polarity a link uses towards its peer (PEER_POLARITY); {@link #id} is the code the terminal
 * reports.
 */
public final class PeerPolarity extends CodedEnum
{
    public static final PeerPolarity DEFAULT = new PeerPolarity("Default", 0);

    /** The code of the polarity. */
    public final int id;

    private PeerPolarity(String name, int code)
    {
        super(name, code);
        this.id = code;
    }

    /** Throws IllegalArgumentException for a code that names no polarity. */
    public static PeerPolarity fromCode(int code)
    {
        return (PeerPolarity) forCode(PeerPolarity.class, code);
    }
}
