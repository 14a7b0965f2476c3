package unnamed;

/**
 * Which side or direction of a link a series of performance data belongs to (one radio, the
 * primary, secondary or protected path of a protected link, a direction of a ring ...). Together
 * with the category it forms the key of the data of a period; constants are compared by identity.
 */
public final class Scale {

    public static final Scale DEFAULT = new Scale("Default", "Default");
    public static final Scale SINGLE = new Scale("Single", "Single");
    public static final Scale PRIMARY = new Scale("Primary", "Pri");
    public static final Scale SECONDARY = new Scale("Secondary", "Sec");
    public static final Scale PROTECTION = new Scale("Protection", "Prot");
    public static final Scale UNIDIRECTIONAL = new Scale("Unidirectional", "Uni");
    public static final Scale EAST = new Scale("East", "East");
    public static final Scale WEST = new Scale("West", "West");

    /** The caption in full. */
    public final String longLabel;
    /** The caption where room is short. */
    public final String shortLabel;

    private Scale(String longLabel, String shortLabel) {
        this.longLabel = longLabel;
        this.shortLabel = shortLabel;
    }

    public String toString() {
        return longLabel;
    }
}
