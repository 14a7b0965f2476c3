/*
 * Coded enumeration of encoding types with codes 0 to 4, resolved by code through fromCode.
 */
package unnamed;

public class KB extends CodedEnum {

    private KB(String name, int code) {
        super(name, code);
    }

    public static KB fromCode(int code) {
        // The Class object is loaded by name on first use and cached in classRef for later
        // lookups.
        return (KB) forCode(classRef == null ? classRef = loadClass("unnamed.KB") : classRef, code);
    }

    public static final EnumKey descriptor;
    public static final KB NONE;
    public static final KB AMI;

    static {
        descriptor = new EnumKey("encoding type", KB.classRef == null ? KB.classRef = loadClass("unnamed.KB") : KB.classRef);
        NONE = new KB("NONE", 0);
        AMI = new KB("AMI", 1);
        // B8ZS, B3ZS and HDB3 get no constant field here and are reachable only through the base
        // class lookup.
        new KB("B8ZS", 2);
        new KB("B3ZS", 3);
        new KB("HDB3", 4);
    }

    public static Class classRef;

    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

}
