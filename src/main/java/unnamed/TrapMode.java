/*
 * Two SNMP trap modes with codes 1 and 2. fromValue finds an instance by its code through
 * CodedEnum.forCode.
 */
package unnamed;

public class TrapMode extends CodedEnum
{
    public static final TrapMode PROVISION_MODE = new TrapMode("ProVision Mode", 1);
    public static final TrapMode SEND_ALL_TRAPS = new TrapMode("Send All Event Traps", 2);
    
    public TrapMode(String name, int id) {
        super(name, id);
    }
    
    public static TrapMode fromValue(int v) {
        return (TrapMode) CodedEnum.forCode(TrapMode.class, v);
    }
}
