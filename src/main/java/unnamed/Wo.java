/*
 * Immutable id, name, title and visibility record with a mutable cached index that must be
 * assigned before it is read.
 */
package unnamed;

public class Wo
{
    public final int    id;
    public final String name;
    public final String title;
    public final boolean visible;
    public int       cachedIndex;
    /**
     * True when assertions are off for this class; the class object is loaded once and cached in
     * classCache.
     */
    public static final boolean assertionsDisabled = !(Wo.classCache == null ? (Wo.classCache = loadClass("unnamed.Wo")) : Wo.classCache).desiredAssertionStatus();
    public static Class classCache;

    public Wo(int i, String s, String s1, boolean flag,
              boolean flag1)
    {
        // Integer.MIN_VALUE marks the index as not yet assigned.
        cachedIndex = 0x80000000;
        id = i;
        name = s;
        title = s1;
        visible = flag1;
    }

    public final int getId()
    {
        return id;
    }

    public final int getCachedIndex()
    {
        // With assertions on, reading the unassigned sentinel throws AssertionError; with them
        // off, the sentinel is returned as is.
        if (!assertionsDisabled && cachedIndex == 0x80000000)
        {
            throw new AssertionError();
        } else
        {
            return cachedIndex;
        }
    }

    public static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

}
