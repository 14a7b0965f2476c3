/*
 * Enumerates two alarm I/O conditions, codes 1 and 2, plus an OptionDescriptor that ties a display
 * name to this class.
 */
package unnamed;

public class NX extends EnumBase {

	public NX(String name, int code) {
		super(name, code);
	}
	
	
	public static final NX ENERGIZED = new NX("Energized", 1);
	public static final NX DE_ENERGIZED = new NX("De-energized", 2);	
	
	/**
	 * Built after both constants exist, and fills cachedClass through classForName.
	 */
	public static final OptionDescriptor ALARM_IO_CONDITION = new OptionDescriptor("alarmIoCondition", NX.cachedClass != null ? NX.cachedClass : (NX.cachedClass = classForName("unnamed.NX")));
	public static Class cachedClass;

public static Class classForName(String name) {
        
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
        
    }	
	
}
