package unnamed;

/**
 * The operating mode of a terminal (TERMINAL_MODE), read against the type of its module: a single
 * unprotected link, a protected (hot standby) pair, or several independent links. The codes of a
 * wide module are its own.
 */
public final class TerminalMode
{
    public static final TerminalMode SINGLE = new TerminalMode(ModuleType.STANDARD, 0, "Single", true, false);
    public static final TerminalMode PROTECTED = new TerminalMode(ModuleType.STANDARD, 1, "Protected", false, true);
    public static final TerminalMode MULTIPLE = new TerminalMode(ModuleType.STANDARD, 2, "Multiple", false, false);
    public static final TerminalMode WIDE_SINGLE = new TerminalMode(ModuleType.WIDE, 0, "Single", true, false);
    public static final TerminalMode WIDE_PROTECTED = new TerminalMode(ModuleType.WIDE, 1, "Protected", false, true);
    public static final TerminalMode WIDE_MULTIPLE = new TerminalMode(ModuleType.WIDE, 2, "Multiple", false, false);

    private static final TerminalMode[] ALL = {
        SINGLE, PROTECTED, MULTIPLE, WIDE_SINGLE, WIDE_PROTECTED, WIDE_MULTIPLE
    };

    public final ModuleType moduleType;
    public final int code;
    public final String name;
    private final boolean single;
    private final boolean protectedMode;

    private TerminalMode(ModuleType moduleType, int code, String name, boolean single, boolean protectedMode)
    {
        this.moduleType = moduleType;
        this.code = code;
        this.name = name;
        this.single = single;
        this.protectedMode = protectedMode;
    }

    /**
     * The mode of the given code for the module type; a module type other than WIDE reads the
     * standard codes. Throws IllegalArgumentException for an unknown code.
     */
    public static TerminalMode fromValue(ModuleType moduleType, int code)
    {
        ModuleType family = moduleType == ModuleType.WIDE ? ModuleType.WIDE : ModuleType.STANDARD;
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].moduleType == family && ALL[i].code == code)
                return ALL[i];
        }
        throw new IllegalArgumentException("Unknown terminal mode " + code + " for " + moduleType);
    }

    /** True when the terminal carries one unprotected link. */
    public final boolean isSingleMode()
    {
        return single;
    }

    /** True when the terminal runs as a protected pair. */
    public final boolean isProtected()
    {
        return protectedMode;
    }

    public final String toString()
    {
        return name;
    }
}
