package unnamed;

/**
 * The mode of the Ethernet card's transport channels: the standard framing, or the framing a
 * DAC ES at the other end of the channel uses. Both ends of a channel must be set alike.
 */
public final class LinkConfig2 extends CodedEnum
{
    /** Every mode ({@link EnumKey#getAll()}), and the codes the terminal reports them by. */
    public static final EnumKey ALL = new EnumKey("transport channel mode", LinkConfig2.class);

    public static final LinkConfig2 STANDARD = new LinkConfig2("Standard", 1);
    public static final LinkConfig2 DAC_ES = new LinkConfig2("DAC ES", 2);

    private LinkConfig2(String name, int code)
    {
        super(name, code);
    }

    /** Throws IllegalArgumentException for a code that names no mode. */
    public static LinkConfig2 fromValue(int code)
    {
        return (LinkConfig2) forCode(LinkConfig2.class, code);
    }
}
