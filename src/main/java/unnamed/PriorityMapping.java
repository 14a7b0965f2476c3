package unnamed;

/**
 * A priority field of incoming frames that the terminal maps to its internal priorities: the
 * 802.1p user priority (8 values) or the DiffServ code point (64 values). By default the values
 * are spread evenly over the four internal priorities, lowest values to
 * {@link InternalPriority#FIRST}.
 */
public final class PriorityMapping {

    public static final PriorityMapping DOT1P = new PriorityMapping("802.1p Priority", 8);
    public static final PriorityMapping DIFFSERV = new PriorityMapping("DiffServ Priority", 64);

    /** Column title of the field. */
    public final String name;

    /** Number of values of the field. */
    public final int size;

    /** Default internal priority of each value. */
    public final InternalPriority[] defaults;

    private PriorityMapping(String name, int size) {
        this.name = name;
        this.size = size;
        this.defaults = new InternalPriority[size];
        for (int i = 0; i < size; i++) {
            defaults[i] = InternalPriority.fromCode(i * 4 / size);
        }
    }

    public final String toString() {
        return name;
    }
}
