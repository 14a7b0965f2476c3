package unnamed;

/**
 * Internal priority (egress queue) a frame is put in, coded 0 to 3 in two bits per entry of the
 * terminal's priority tables.
 */
public final class PortState2 extends CodedEnum {

    public static final PortState2 FIRST = new PortState2("Priority 0", 0);
    public static final PortState2 SECOND = new PortState2("Priority 1", 1);
    public static final PortState2 THIRD = new PortState2("Priority 2", 2);
    public static final PortState2 FOURTH = new PortState2("Priority 3", 3);

    public static final PortState2 PRIORITY_0 = FIRST;
    public static final PortState2 PRIORITY_1 = SECOND;
    public static final PortState2 PRIORITY_2 = THIRD;
    public static final PortState2 PRIORITY_3 = FOURTH;

    /** The code, as written into the priority tables. */
    public final int value;

    private PortState2(String name, int code) {
        super(name, code);
        this.value = code;
    }

    public static PortState2 fromCode(int code) {
        return (PortState2) forCode(PortState2.class, code);
    }

    public static PortState2 fromInt(int code) {
        return fromCode(code);
    }
}
