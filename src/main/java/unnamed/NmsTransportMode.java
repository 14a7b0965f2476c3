package unnamed;

/**
 * How an STM port carries the terminal's management traffic.
 */
public final class NmsTransportMode extends CodedEnum
{
    public static final NmsTransportMode NONE = new NmsTransportMode("None", 0);
    public static final NmsTransportMode DCC_R = new NmsTransportMode("DCCr", 1);
    public static final NmsTransportMode DCC_M = new NmsTransportMode("DCCm", 2);

    private NmsTransportMode(String name, int code)
    {
        super(name, code);
    }

    /** The mode of the code; IllegalArgumentException for a code that has none. */
    public static NmsTransportMode fromCode(int code)
    {
        return (NmsTransportMode) CodedEnum.forCode(NmsTransportMode.class, code);
    }
}
