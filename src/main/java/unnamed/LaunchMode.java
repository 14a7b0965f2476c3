/*
 * A fixed set of three launch modes. Each shows its label and is ordered by creation through an
 * ordinal. A LaunchMode sorts after any object that is not a LaunchMode.
 */
package unnamed;

public final class LaunchMode
        implements Comparable {

    private LaunchMode(String label) {
        this.label = label;
        this.ordinal = nextOrdinal++;
    }

    public final String toString() {
        return label;
    }

    public final int compareTo(Object obj) {
        if (!(obj instanceof LaunchMode))
            return 1;
        LaunchMode t = (LaunchMode) obj;
        return ordinal - t.ordinal;
    }

    private final String label;
    private final int ordinal;
    public static final LaunchMode LAUNCH_NEW = new LaunchMode("launchNew");
    public static final LaunchMode LAUNCH_IDU = new LaunchMode("launchIdu");
    public static final LaunchMode LAUNCH_RECENT = new LaunchMode("launchRecent");
    /**
     * This initializer runs after the three constants above are built, so they took ordinals 0, 1
     * and 2, counting up from the default zero.
     */
    private static int nextOrdinal = 1;

}
