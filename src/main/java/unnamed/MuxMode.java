package unnamed;

/**
 * How a tributary card puts its tributaries on the terminal's bus. Modes order by their
 * declaration, which is the order a mode choice lists them in.
 */
public final class MuxMode extends CodedEnum
{
    public static final EnumKey descriptor = new EnumKey("multiplexing mode", MuxMode.class);

    public static final MuxMode NONE = new MuxMode("None", 0);
    public static final MuxMode STANDARD = new MuxMode("Standard", 1);
    public static final MuxMode MULTIPLEXED = new MuxMode("Multiplexed", 2);

    private MuxMode(String name, int code)
    {
        super(name, code);
    }

    /** The mode of the given code; IllegalArgumentException for a code that has none. */
    public static MuxMode fromCode(int code)
    {
        return (MuxMode) CodedEnum.forCode(MuxMode.class, code);
    }
}
