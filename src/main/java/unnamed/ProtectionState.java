/*
 * Two-valued coded enum for protection availability: NOT_AVAILABLE has code 0 and AVAILABLE has
 * code 1. The private constructor limits instances to these constants, and fromValue looks one up
 * by code through CodedEnum.forCode.
 */
package unnamed;

public class ProtectionState extends CodedEnum
{
    public static final ProtectionState NOT_AVAILABLE = new ProtectionState("Protection Not Available", 0);
    public static final ProtectionState AVAILABLE = new ProtectionState("Protection Available", 1);

    private ProtectionState(String s, int i)
    {
        super(s, i);
    }

    public static ProtectionState fromValue(int i)
    {
        return (ProtectionState)forCode(ProtectionState.class, i);
    }

}
