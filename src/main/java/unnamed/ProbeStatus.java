package unnamed;

import javax.swing.Icon;

/**
 * Connection test status code.
 */
public final class ProbeStatus implements Comparable, Describable
{
    /**
     * Each instance takes the next ordinal, so severity follows construction order.
     */
    private ProbeStatus(String label, AlarmType descriptor, boolean successful, boolean unavailable)
    {
        this.label = label;
        this.descriptor = descriptor;
        this.successful = successful;
        this.unavailable = unavailable;

        this.ordinal = ordinalCounter++;
    }

    /**
     * Returns true if this test indicates the controller is connected, but
     * populated with a different type of module than expected.
     */

    public final boolean isGhosted()
    {
        return this == GHOSTED;
    }

    public final String getDescription()
    {
        return descriptor == null ? null : descriptor.description;
    }

    public final Icon getIcon()
    {
        return descriptor == null ? null : descriptor.icon;
    }

    /**
     * Returns OK if either status succeeded, otherwise the least attractive
     * of the two status codes.
     */

    public final ProbeStatus combine(ProbeStatus other)
    {
        // A success on either side wins. Only two failures are compared by ordinal; for example,
        // GHOSTED combined with FAILED gives FAILED.
        if (successful || other.successful) {return OK;}

        return max(other);
    }

    /**
     * Returns the least attractive of the two status codes.
     */

    public final ProbeStatus max(ProbeStatus other)
    {
        // Ties return this; otherwise the one with the later ordinal is returned.
        if (this.compareTo(other) >= 0) { return this; }
        else return other;
    }

    /**
     * Test typically succeeded.
     */

    public static final ProbeStatus OK = new ProbeStatus("Ok", null,
            true, false);

    /**
     * Controller is connected, but populated with a different type of module
     * than expected.
     */

    public static final ProbeStatus GHOSTED = new ProbeStatus("Ghosted",
            AlarmType.PLUG_IN_INCORRECT,
            false, false);

    /**
     * Not-ready status; only reserves its place in the status ordering.
     */

    static
    {
        new ProbeStatus("Not ready",
                AlarmType.MODULE_NOT_RESPONDING,
                false, true);
    }

    /**
     * Something, somewhere, has failed or is fubar.
     */

    public static final ProbeStatus FAILED = new ProbeStatus("Failed",
            AlarmType.MODULE_FAILURE,
            false, true);

    /**
     * True if test was successful.
     */

    public final boolean successful;

    /**
     * True if controller not responding.
     */

    public final boolean unavailable;

    /**
     * Short status text.
     */

    public final String toString()
    {
        return label;
    }

    private final String label;

    private final AlarmType descriptor;

    /**
     * This is declared after the constants, so they are built while it is still 0: OK gets 0,
     * GHOSTED 1, the not-ready instance 2, and FAILED 3. This initializer then sets it to 1.
     */
    private static int ordinalCounter = 1;

    private final int ordinal;

    public final int compareTo(Object object)
    {
        // Any object that is not a ProbeStatus compares as smaller.
        if (!(object instanceof ProbeStatus)) { return 1; }

        ProbeStatus other = (ProbeStatus) object;

        return ordinal - other.ordinal;
    }
}
