package unnamed;

/**
 * What the terminal reports as the type of its module (MODULE_TYPE of the terminal context): a
 * basic, standard, wide or extended module. The type decides which terminal modes exist and which
 * screens and menus the program offers.
 */
public final class ModuleType extends CodedEnum
{
    public static final ModuleType BASIC = new ModuleType("Basic", 0);
    public static final ModuleType STANDARD = new ModuleType("Standard", 1);
    public static final ModuleType WIDE = new ModuleType("Wide", 2);
    public static final ModuleType EXTENDED = new ModuleType("Extended", 3);
    /** The module of a node card: the unit's traffic goes through the card's bridge. */
    public static final ModuleType NODE_CARD = new ModuleType("Node Card", 4);
    /**
     * The module of a redundant unit: one of two units that protect each other, of which the
     * active one carries the traffic.
     */
    public static final ModuleType REDUNDANT = new ModuleType("Redundant", 5);

    /** The module of a small unit (an indoor unit): the standard module. */
    public static final ModuleType SMALL = STANDARD;
    /** The module of a large unit (an intelligent node unit): the wide module. */
    public static final ModuleType LARGE = WIDE;

    private ModuleType(String name, int code)
    {
        super(name, code);
    }

    /** Throws IllegalArgumentException for a code that names no module type. */
    public static ModuleType fromValue(int code)
    {
        return (ModuleType) forCode(ModuleType.class, code);
    }
}
