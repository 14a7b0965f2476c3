package unnamed;

/**
 * Identifies one state field of a model (a lock, a protection mode, a timer state ...). Two
 * keys with the same kind are equal, so a key can be made again wherever the field is needed.
 * The same type is named StateKey in some callers.
 */
public final class FieldKind {

    public static final int DEFAULT = 0;
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;
    public static final int TERTIARY = 3;
    public static final int EAST_LOCK = 4;
    public static final int WEST_LOCK = 5;
    /** The lock state of the ring's side A, its east side: the same field as EAST_LOCK. */
    public static final int STATE_A = EAST_LOCK;
    /** The lock state of the ring's side B, its west side: the same field as WEST_LOCK. */
    public static final int STATE_B = WEST_LOCK;

    public static final int SERVICE = 8;

    private static final String[] NAMES = {
        "DEFAULT", "PRIMARY", "SECONDARY", "TERTIARY", "EAST_LOCK", "WEST_LOCK", "STATE_A", "STATE_B", "SERVICE"
    };

    private final int kind;

    public FieldKind(int kind) {
        this.kind = kind;
    }

    public final int getKind() {
        return kind;
    }

    public final boolean equals(Object o) {
        return o instanceof FieldKind && ((FieldKind) o).kind == kind;
    }

    public final int hashCode() {
        return kind;
    }

    public final String toString() {
        return kind >= 0 && kind < NAMES.length ? NAMES[kind] : "FieldKind " + kind;
    }
}
