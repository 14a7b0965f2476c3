/*
 * Fixed set of RIP modes, each pairing an integer value with a display label: 0 is Disabled, 1 is
 * RIPv1 and 2 is RIPv2. fromValue maps an integer back to the shared constant, and toString
 * returns the label.
 */
package unnamed;

public class RipMode {
    public static final RipMode DISABLED;
    public static final RipMode RIP_V1;
    public static final RipMode RIP_V2;
    public final int value;
    private final String label;

    /**
     * The constructor is private, so the three constants created in the static block are the only
     * instances and can be compared with ==.
     */
    private RipMode(int value, String label) {
        assert label != null;
        this.value = value;
        this.label = label;
    }

    public static RipMode fromValue(int i) {
        switch (i)
        {
            case 0:
                return DISABLED;

            case 1:
                return RIP_V1;

            case 2:
                return RIP_V2;
        }
        // Any other value, such as 3, throws IllegalArgumentException with the value in the
        // message.
        throw new IllegalArgumentException((new StringBuffer()).append("'RipModeType '").append(i).append("' not supported").toString());
    }

    public String toString() {
        return label;
    }

    static {
        DISABLED = new RipMode(0, "Disabled");
        RIP_V1 = new RipMode(1, "RIPv1");
        RIP_V2 = new RipMode(2, "RIPv2");
    }
}
