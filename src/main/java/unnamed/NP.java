/*
 * Enumerates two serial interface kinds with codes 1 and 2. fromCode looks a constant up by code
 * through EnumBase.forCode.
 */
package unnamed;

public class NP extends EnumBase {

	private NP(String name, int code) {
		super(name, code);
	}

	public static final NP RS232 = new NP("RS232/V.24", 0x1);
	public static final NP RS422 = new NP("RS422/V.11", 0x2);

	public static NP fromCode(int code) {
		// The Class object is looked up on the first call and kept in cachedClass for later calls.
		return (NP)forCode(cachedClass != null ? cachedClass : (cachedClass = classForName("unnamed.NP")), code);
	}

	public static Class cachedClass;

public static Class classForName(String name) {
        
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
        
    }
	
}
