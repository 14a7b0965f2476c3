/*
 * Coded values for cable impedance, each made with a display name and an integer code. fromValue
 * turns a code back into its instance through CodedEnum.forCode.
 */
package unnamed;

/**
 * The cable impedance.
 */
public class ImpedanceType extends CodedEnum
{
    public static final EnumKey IMPEDANCE_TYPE = new EnumKey("impedance type", ImpedanceType.class);
    /**
     * NONE uses code 0.
     */
    public static final ImpedanceType NONE = new ImpedanceType("NONE", 0);
    public static final ImpedanceType OHM_75;

    static {
        // The 50, 100 and 120 ohm entries have no field here. fromValue with codes 1, 3 and 4 is
        // the lookup this class offers for them.
        new ImpedanceType("50 ohm", 1);
        OHM_75 = new ImpedanceType("75 ohm", 2);
        new ImpedanceType("100 ohm", 3);
        new ImpedanceType("120 ohm", 4);
    }

    private ImpedanceType(String name, int id)
    {
        super(name, id);
    }
    
    public static ImpedanceType fromValue(int v) {
        return (ImpedanceType) CodedEnum.forCode(ImpedanceType.class, v);
    }
}
