/*
 * Coded enumeration of MUX modes with codes 0 to 3, looked up by code through fromCode.
 */
package unnamed;

public class Jt extends CodedEnum
{

    private Jt(String s, int i)
    {
        super(s, i);
    }

    public static Jt fromCode(int i)
    {
        return (Jt)forCode(classRef == null ? classRef = loadClass("unnamed.Jt") : classRef, i);
    }

    public final boolean isCompatibleWith(Jt muxmodeIn)
    {
        // Equal modes are compatible, and None and 3xE3/DS3 are compatible in both directions.
        // NONE and the code 2 mode are not.
        return equals(muxmodeIn) || this == NONE && muxmodeIn == DS3 || this == DS3 && muxmodeIn == NONE;
    }

    public static final EnumKey descriptor;
    public static final Jt NONE;
    public static final Jt DS3;

    static 
    {
        descriptor = new EnumKey("MUX mode", Jt.classRef == null ? Jt.classRef = loadClass("unnamed.Jt") : Jt.classRef);
        NONE = new Jt("None", 0);
        DS3 = new Jt("3xE3/DS3", 1);
        // Codes 2 and 3 get no constant field here, so they are reachable only through the base
        // class, such as fromCode.
        new Jt("E13/M13 Multiplexer", 2);
        new Jt("E3 Transparent (34Mbps)", 3);
    }

    public static Class classRef;

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
