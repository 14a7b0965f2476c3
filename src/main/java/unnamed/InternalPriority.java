package unnamed;

/**
 * Internal priority (egress queue) a frame is put in, coded 0 to 3 in two bits per entry of the
 * terminal's priority tables.
 */
public final class InternalPriority extends CodedEnum {

    public static final InternalPriority FIRST = new InternalPriority("Priority 0", 0);
    public static final InternalPriority SECOND = new InternalPriority("Priority 1", 1);
    public static final InternalPriority THIRD = new InternalPriority("Priority 2", 2);
    public static final InternalPriority FOURTH = new InternalPriority("Priority 3", 3);

    public static final InternalPriority PRIORITY_0 = FIRST;
    public static final InternalPriority PRIORITY_1 = SECOND;
    public static final InternalPriority PRIORITY_2 = THIRD;
    public static final InternalPriority PRIORITY_3 = FOURTH;

    /** The code, as written into the priority tables. */
    public final int value;

    private InternalPriority(String name, int code) {
        super(name, code);
        this.value = code;
    }

    public static InternalPriority fromCode(int code) {
        return (InternalPriority) forCode(InternalPriority.class, code);
    }

    public static InternalPriority fromInt(int code) {
        return fromCode(code);
    }
}
