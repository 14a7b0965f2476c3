/*
 * Fixed set of four ODU status values, each with a short name, a longer description, an icon built
 * from its icon factory and a numeric code from 0 to 3. fromOrdinal maps a code back to its
 * constant through CodedEnum.forCode, loading this class once into classCache.
 */
package unnamed;

public final class Dg extends CodedEnum implements StatusSource {
    public static final Dg missing = new Dg("ODU Missing", "No Outdoor Unit (ODU) detected", IconLoader.STATUS_ERROR, 0);
    public static final Dg checking = new Dg("Checking ODU ...", "Checking the Outdoor Unit (ODU)", IconLoader.STATUS_BUSY, 1);
    public static final Dg ready = new Dg("OK", "Plug-in and Outdoor Unit (ODU) ready", IconLoader.STATUS_OK, 2);
    public static final Dg waiting = new Dg("Waiting for ODU ...", "Waiting for the Outdoor Unit (ODU)", IconLoader.STATUS_BUSY, 3);
    private final String description;
    public static Class classCache;

    private Dg(String name, String description, IconFactory icon, int code) {
        // The icon factory is called once per constant, when that constant is created.
        super(name, code, icon.create());
        Checks.requireNonNull((Object) description);
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public static Dg fromOrdinal(int i) {
        return (Dg) CodedEnum.forCode(classCache == null ? (classCache = loadClass("unnamed.Dg")) : classCache, i);
    }

    private static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
