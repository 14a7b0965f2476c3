package unnamed;

/**
 * The framing standard an STM port works to.
 */
public final class SonetSdhMode extends CodedEnum
{
    public static final SonetSdhMode SDH = new SonetSdhMode("SDH", 1);
    public static final SonetSdhMode SONET = new SonetSdhMode("SONET", 2);

    private SonetSdhMode(String name, int code)
    {
        super(name, code);
    }

    /** The mode of the code; IllegalArgumentException for a code that has none. */
    public static SonetSdhMode fromCode(int code)
    {
        return (SonetSdhMode) CodedEnum.forCode(SonetSdhMode.class, code);
    }
}
