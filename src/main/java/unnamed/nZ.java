/*
 * Defines three coded constants, Stand Alone, Primary Unit and Secondary Unit, with codes 0 to 2,
 * and a lookup from code to constant. fromCode passes this class to CodedEnum.forCode; the class
 * is loaded by name once and cached in cachedClass. A failed load is rethrown as
 * NoClassDefFoundError with the original exception as its cause.
 */
package unnamed;

public class nZ extends CodedEnum
{
    public static final nZ STAND_ALONE = new nZ("Stand Alone", 0);
    public static final nZ PRIMARY_UNIT = new nZ("Primary Unit", 1);
    public static final nZ SECONDARY_UNIT = new nZ("Secondary Unit", 2);  
    
    private nZ(String s, int i) {
        super(s, i);
    }
    
    public static Class loadClass(String s)
    {
            try {
                return Class.forName(s);
            }
            catch(ClassNotFoundException e){
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
    }

    public static nZ fromCode(int level) {
        return (nZ)forCode(cachedClass != null ? cachedClass : (cachedClass = loadClass("unnamed.nZ")), level);
    }
    public static Class cachedClass;
}
