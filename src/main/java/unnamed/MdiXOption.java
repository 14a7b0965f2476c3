package unnamed;

/**
 * The MDI / MDI-X setting of an Ethernet port: crossover found automatically, or the port wired
 * straight (MDI) or crossed (MDI-X).
 */
public final class MdiXOption extends CodedEnum
{
    public static final EnumKey TYPE = new EnumKey("ethernet port mdi-x", MdiXOption.class);

    public static final MdiXOption AUTO = new MdiXOption("Auto", 0);
    public static final MdiXOption MDI = new MdiXOption("MDI", 1);
    public static final MdiXOption MDIX = new MdiXOption("MDI-X", 2);

    private MdiXOption(String name, int code)
    {
        super(name, code);
    }

    /** Throws IllegalArgumentException for a code that names no setting. */
    public static MdiXOption fromValue(int code)
    {
        return (MdiXOption) forCode(MdiXOption.class, code);
    }
}
