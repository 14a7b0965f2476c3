/*
 * A fixed set of five speeds, each bound to a StatSource type and given codes 1 to 5. Each label
 * is built from the type's rate, a localised unit text and the type's name. Capacity and limit for
 * a count are taken from that type.
 */
package unnamed;

public class CircuitSpeed extends CodedEnum {

    public static final CircuitSpeed SPEED_1 = new CircuitSpeed(StatSource.TYPE_1, 1);
    public static final CircuitSpeed SPEED_2 = new CircuitSpeed(StatSource.TYPE_2, 2);
    public static final CircuitSpeed SPEED_3 = new CircuitSpeed(StatSource.TYPE_3, 3);
    public static final CircuitSpeed SPEED_4 = new CircuitSpeed(StatSource.TYPE_4, 4);
    public static final CircuitSpeed SPEED_5 = new CircuitSpeed(StatSource.TYPE_5, 5);

    public final StatSource circuitType;

    /**
     * The descriptor is keyed "circuitTypeSetting"; its lookup only passes the code on to the base
     * class.
     */
    public static final EnumKey circuitTypeDescriptor = new EnumKey("circuitTypeSetting", CircuitSpeed.class) {
        public final CodedEnum lookup(final int code) throws InvalidCodeException {
            return super.lookup(code);
        }
    };

    private CircuitSpeed(final StatSource cp, final int code) {
        // The label is rateOf(1) as a double, the localised ETH_MBPS text, then the type's name
        // and "capable" in parentheses.
        super(cp.rateOf(1).doubleValue() + Messages.get("ETH_MBPS") + " (" + cp.name + " " + "capable" + ")", code);
        this.circuitType = cp;
    }

    public static CircuitSpeed forCode(final int code) {
        return (CircuitSpeed) CodedEnum.forCode(CircuitSpeed.class, code);
    }

    public final int getCapacity(final int dotCount) {
        return circuitType.toMbps(dotCount);
    }

    public final long getLimit(final int dotCount) {
        return circuitType.toBitRate(dotCount);
    }
}
