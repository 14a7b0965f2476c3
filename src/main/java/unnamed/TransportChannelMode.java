package unnamed;

/**
 * The mode of the Ethernet card's transport channels: the standard framing, or the framing a
 * DAC ES at the other end of the channel uses. Both ends of a channel must be set alike.
 */
public final class TransportChannelMode extends CodedEnum
{
    /** Every mode ({@link EnumKey#getAll()}), and the codes the terminal reports them by. */
    public static final EnumKey ALL = new EnumKey("transport channel mode", TransportChannelMode.class);

    public static final TransportChannelMode STANDARD = new TransportChannelMode("Standard", 1);
    public static final TransportChannelMode DAC_ES = new TransportChannelMode("DAC ES", 2);

    private TransportChannelMode(String name, int code)
    {
        super(name, code);
    }

    /** Throws IllegalArgumentException for a code that names no mode. */
    public static TransportChannelMode fromValue(int code)
    {
        return (TransportChannelMode) forCode(TransportChannelMode.class, code);
    }
}
