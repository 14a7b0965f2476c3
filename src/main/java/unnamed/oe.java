/*
 * SONET/SDH mode with two shared instances: SONET carries code 1 and SDH code 2. fromCode maps a
 * code back and rejects any other code with IllegalArgumentException, and toString returns the
 * label.
 */
package unnamed;

/**
 * SONET/SDH mode setting.
 */
public class oe {

    /**
     * Declared before SONET and SDH so that its value is computed before their constructors read
     * it.
     */
    public static final boolean ASSERTIONS_DISABLED = !(oe.ownClass == null ? (oe.ownClass = loadClass("unnamed.oe")) : oe.ownClass).desiredAssertionStatus();

    /** Option to enable SONET mode. */
    public final static oe SONET = new oe("SONET", 1);

    /** Option to enable SDH mode. */
    public final static oe SDH = new oe("SDH", 2);
    public int code;
    private String label;
    public static Class ownClass;

    private oe(String label, int code) {
        if (!ASSERTIONS_DISABLED && label == null) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && code < 0) {
            throw new AssertionError();
        } else {
            this.label = label;
            this.code = code;
            return;
        }
    }

    public String toString() {
        return label;
    }

    /** Return mode matching the specified code. */
    public static oe fromCode(int code) {
        switch (code) {
            case 1:
                return SONET;

            case 2:
                return SDH;
        }
        throw new IllegalArgumentException();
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
