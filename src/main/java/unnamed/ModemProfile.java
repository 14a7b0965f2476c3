package unnamed;

/**
 * The modem profile a radio link module runs with (MODEM_PROFILE): automatic choice, or one of
 * the fixed profiles; UNKNOWN while none was read or the module reports none.
 */
public final class ModemProfile extends CodedEnum
{
    /** Every profile, and the codes the terminal reports them by. */
    public static final EnumKey profileKey = new EnumKey("modem profile", ModemProfile.class);

    public static final ModemProfile UNKNOWN = new ModemProfile("Unknown", 0);
    public static final ModemProfile AUTO = new ModemProfile("Automatic", 1);
    public static final ModemProfile STANDARD = new ModemProfile("Standard", 2);
    public static final ModemProfile HIGH_GAIN = new ModemProfile("High System Gain", 3);
    public static final ModemProfile LOW_LATENCY = new ModemProfile("Low Latency", 4);

    private ModemProfile(String name, int code)
    {
        super(name, code);
    }

    /** Throws IllegalArgumentException for a code that names no profile. */
    public static ModemProfile fromValue(int code)
    {
        return (ModemProfile) forCode(ModemProfile.class, code);
    }
}
