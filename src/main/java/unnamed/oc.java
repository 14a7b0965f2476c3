package unnamed;

/**
 * Modem profile setting. Only Unknown and Auto are kept in fields;
 * the other profiles are created without a field of their own.
 */
public class oc extends CodedEnum {

    /**
     * Runs before the ownClass declaration, so ownClass is still null here and gets loaded.
     */
    public static final OptionDescriptor profileKey = new OptionDescriptor("Modem Profile", oc.ownClass == null ? (oc.ownClass = loadClass("unnamed.oc")) : oc.ownClass);

    private oc(String label, int code) {
        super(label, code);
    }

    /**
     * UNKNOWN has code 0 and AUTO has code 1.
     */
    public static final oc UNKNOWN = new oc("Unknown", 0);
    public static final oc AUTO = new oc("Auto", 1);
    public static Class ownClass;

    static {
        // Codes 2 to 6 continue after AUTO's 1. These profiles have no field of their own here.
        new oc("Standard (RAC 30)", 2);
        new oc("RAC 30v3 Compatible", 3);
        new oc("Standard (RAC 10)", 4);
        new oc("Standard (RAC 40/4X)", 5);
        new oc("Legacy (RAC 40)", 6);
    }

    public static Class loadClass(String className) {
        Class class1;
        try {
            class1 = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return class1;
    }

}
