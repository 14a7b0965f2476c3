/*
 * Two coded kinds, tributary and auxiliary, built on CodedEnum; fromCode looks a code up through
 * CodedEnum.forCode with this class, which is cached in tributaryKindClass after the first lookup.
 */
package unnamed;

public class km extends CodedEnum {
    public static final km TRIBUTARY = new km("Tributary", 1);
    public static final km AUXILIARY = new km("Auxiliary", 2);
    
    private km(String code, int value) {
    	super(code, value);
    }
    
    public static km fromCode(int mode) {
        return (km)CodedEnum.forCode(tributaryKindClass == null ? (tributaryKindClass = loadClass("unnamed.km")) : tributaryKindClass, mode);
    }
    
    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    
    /**
     * Null until fromCode first needs the class.
     */
    public static Class tributaryKindClass;
}
