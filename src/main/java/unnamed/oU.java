package unnamed;

/**
 * Duplex and speed setting of an Ethernet port.
 */
public class oU {

    /**
     * Automatic duplex and speed.
     */
    public static final oU AUTO;
    /**
     * Speed enforced to 10 MBit/s half duplex.
     */
    public static final oU HALF_10;
    /**
     * Speed enforced to 10 MBit/s full duplex.
     */
    public static final oU FULL_10;
    /**
     * Speed enforced to 100 MBit/s half duplex.
     */
    public static final oU HALF_100;
    /**
     * Speed enforced to 100 MBit/s full duplex.
     */
    public static final oU FULL_100;

    /**
     * Speed enforced to 1000 MBit/s half duplex.
     */
    public static final oU HALF_1000;
    /**
     * Speed enforced to 1000 MBit/s full duplex.
     */
    public static final oU FULL_1000;
    /**
     * Level of the duplex setting:
     * 0 - automatic
     * 1 - half-duplex
     * 2 - full-duplex
     */
    public final int duplex;
    /**
     * Level of the speed setting:
     * 0 - automatic
     * 1 - 10 MBit/s
     * 2 - 100 MBit/s
     * 3 - 1000 MBit/s
     */
    public final int speed;

    /**
     * Initialised before the static block creates the instances, so the constructor's check sees
     * its final value.
     */
    public static final boolean ASSERTIONS_DISABLED = !(oU.ownClass == null ? (oU.ownClass = loadClass("unnamed.oU")) : oU.ownClass).desiredAssertionStatus();
    private final String label;
    public static Class ownClass;

    /**
     * Constructor does not check valid combinations, value
     * combinations other than the instances above do not need
     * to work.
     */
    protected oU(String lab, int dup, int spd) {
        // A null label is rejected only when assertions are enabled.
        if (!ASSERTIONS_DISABLED && lab == null) {
            throw new AssertionError();
        } else {
            label = lab;
            duplex = dup;
            speed = spd;
            return;
        }
    }

    public String toString() {
        return label;
    }

    /**
     * Returns the instance for given duplex and speed levels.
     * Returns AUTO if either level is 0; throws for unsupported levels.
     */
    public static oU fromDuplexAndSpeed(int duplex, int speed) {
        // This check comes before the switches, so (0, 5) or (7, 0) return AUTO rather than
        // throwing.
        if (duplex == 0 || speed == 0) {
            return AUTO;
        }
        switch (duplex) {
            case 1:
                switch (speed) {
                    case 1:
                        return HALF_10;

                    case 2:
                        return HALF_100;

                    case 3:
                        return HALF_1000;
                }
                // Duplex 1 or 2 with a speed outside 1..3 throws, naming the speed. An unknown
                // duplex falls through to the last throw, which names the duplex.
                throw new IllegalArgumentException((new StringBuffer()).append("'EthernetPortDuplexSpeed '").append(speed).append("' not supported").toString());

            case 2:
                switch (speed) {
                    case 1:
                        return FULL_10;

                    case 2:
                        return FULL_100;

                    case 3:
                        return FULL_1000;
                }
                throw new IllegalArgumentException((new StringBuffer()).append("'EthernetPortDuplexSpeed '").append(speed).append("' not supported").toString());
        }
        throw new IllegalArgumentException((new StringBuffer()).append("'EthernetPortDuplexSpeed '").append(duplex).append("' not supported").toString());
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

    static {
        // Duplex codes are half 1 and full 2; speed codes are 10 Mbps 1, 100 Mbps 2 and 1000 Mbps
        // 3. fromDuplexAndSpeed must stay in step with these.
        AUTO = new oU("Auto", 0, 0);
        HALF_10 = new oU("10 Mbps - Half", 1, 1);
        FULL_10 = new oU("10 Mbps - Full", 2, 1);
        HALF_100 = new oU("100 Mbps - Half", 1, 2);
        FULL_100 = new oU("100 Mbps - Full", 2, 2);
        HALF_1000 = new oU("1000 Mbps - Half", 1, 3);
        FULL_1000 = new oU("1000 Mbps - Full", 2, 3);
    }

}
