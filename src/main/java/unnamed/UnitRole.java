package unnamed;

/**
 * The role of this unit in a protected pair of units: the primary (active) unit, the secondary
 * (standby) unit, or none (the unit is not protected).
 */
public final class UnitRole extends CodedEnum
{
    public static final UnitRole UNASSIGNED = new UnitRole("Not Protected", 0);
    public static final UnitRole PRIMARY = new UnitRole("Primary Unit", 1);
    public static final UnitRole SECONDARY = new UnitRole("Secondary Unit", 2);

    private UnitRole(String name, int code)
    {
        super(name, code);
    }

    /** Throws IllegalArgumentException for a code that names no role. */
    public static UnitRole fromValue(int code)
    {
        return (UnitRole) forCode(UnitRole.class, code);
    }
}
