/*
 * Defines the two fixed mapping modes as shared instances that carry a display label and a numeric
 * code, and turns a received code back into its instance.
 */
package unnamed;

/**
 * How a tributary is mapped onto the link: bit-asynchronous or as transparent virtual
 * tributaries, with the terminal's codes 1 and 2.
 */
public class MappingMode {
	public static final MappingMode BIT_ASYNCHRONOUS = new MappingMode("Bit Asynchronous", 1);
	public static final MappingMode TRANSPARENT_VIRTUAL_TRIBUTARIES = new MappingMode("Transparent Virtual Tributaries", 2);
	
    private String label = null;
    /**
     * Public and writable; fromCode matches on literal codes, not on this field.
     */
    public int code = 0;
	
    private MappingMode(String label, int mode) {
    	if (!assertionsDisabled && label == null) throw new AssertionError();
        if (!assertionsDisabled && mode < 0) throw new AssertionError();
        this.label = label;
        this.code = mode;
    }
    
    public String toString() {
    	return label;
    }
    
    /**
     * Any code other than 1 or 2, such as 0 or 3, raises IllegalArgumentException.
     */
    public static MappingMode fromCode(int code) {
    	switch(code) {
    		case 1: return BIT_ASYNCHRONOUS;
    		case 2: return TRANSPARENT_VIRTUAL_TRIBUTARIES;
    	}
    	throw new IllegalArgumentException();
    }
    
    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    
    /**
     * True when assertions are off for this class; the constants above are built before this field
     * is set, so their constructor checks always run.
     */
    public static final boolean assertionsDisabled = !(MappingMode.mappingModeClass == null ? (MappingMode.mappingModeClass = loadClass("unnamed.MappingMode")) : MappingMode.mappingModeClass).desiredAssertionStatus();
    public static Class mappingModeClass;
}
