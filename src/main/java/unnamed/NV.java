/*
 * Enumerates two ring wrap modes, codes 0 and 1, each with a longer description. RING_WRAP_MODE is
 * an OptionDescriptor that ties a display name to this class.
 */
package unnamed;

public class NV extends EnumBase {

	public NV(String name, int code, String description) {

		super(name, code);
		this.description = description;

	}

	public final String description;

	// Parameter identification data useful for viewing and/or editing attribute values. 
	public static final OptionDescriptor RING_WRAP_MODE = new OptionDescriptor("ring wrap mode", NV.cachedClass != null ? NV.cachedClass : (NV.cachedClass = classForName("unnamed.NV")));

	/**
	 * These constants are created after RING_WRAP_MODE in static initialization order, which also
	 * fills cachedClass.
	 */
	public static final NV NORMAL = new NV("Normal", 0, "Standard criteria (recommended)");
	public static final NV BER_10_6 = new NV("10-6 BER", 1, "Standard criteria plus 10-6 BER alarm");

	public static Class cachedClass;

public static Class classForName(String name) {
        
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
        
    }

	
}
