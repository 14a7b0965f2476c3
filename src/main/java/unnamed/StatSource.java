package unnamed;

import java.math.BigDecimal;

/**
 * The traffic type of a tributary or circuit (E1, DS1, E3, DS3, STM1, OC3, Ethernet), coded by
 * an int. Each type carries the bit rate of one unit of it, from which the rate helpers compute
 * the capacity of a number of units.
 */
public class StatSource extends CodedEnum
{
    /** The setting that holds a tributary type. */
    public static final EnumKey descriptor = new EnumKey("tributary type", StatSource.class);
    /** The setting that holds the tributary type a tributary is configured on. */
    public static final EnumKey secondaryDescriptor = new EnumKey("configured tributary type", StatSource.class);

    /** No traffic type: not set, not available or unknown. */
    public static final StatSource NONE = new StatSource("None", 0, 0L);
    public static final StatSource E1 = new StatSource("E1", 1, 2048000L);
    public static final StatSource DS1 = new StatSource("DS1", 2, 1544000L);
    public static final StatSource E3 = new StatSource("E3", 3, 34368000L);
    public static final StatSource DS3 = new StatSource("DS3", 4, 44736000L);
    public static final StatSource STM1 = new StatSource("STM1", 5, 155520000L);
    /** Ethernet capacity is counted in units of 1 Mbps. */
    public static final StatSource ETHERNET = new StatSource("Ethernet", 6, 1000000L);
    public static final StatSource OC3 = new StatSource("OC3", 7, 155520000L);

    /** Names under which callers ask for NONE. */
    public static final StatSource NOT_SET = NONE;
    public static final StatSource NOT_AVAILABLE = NONE;
    public static final StatSource UNKNOWN = NONE;
    public static final StatSource DEFAULT = NONE;

    /** The circuit types of CircuitSpeed codes 1 to 5, in the order of the type codes. */
    public static final StatSource TYPE_1 = E1;
    public static final StatSource TYPE_2 = DS1;
    public static final StatSource TYPE_3 = E3;
    public static final StatSource TYPE_4 = DS3;
    public static final StatSource TYPE_5 = STM1;

    /** Bit rate of one unit, in bit/s. */
    private final long unitRate;

    private StatSource(String name, int code, long unitRate)
    {
        super(name, code);
        this.unitRate = unitRate;
    }

    /**
     * The type with the given code; an unknown code throws IllegalArgumentException.
     */
    public static StatSource fromCode(int code)
    {
        return (StatSource) forCode(StatSource.class, code);
    }

    /** Bit rate of one unit, in bit/s. */
    public final long getUnitRate()
    {
        return unitRate;
    }

    /** Rate of one unit in Mbps, exact (2.048 for E1). */
    public final BigDecimal getFactor()
    {
        return BigDecimal.valueOf(unitRate, 6);
    }

    /** Exact rate of the given number of units, in Mbps. */
    public final ExactNumber rateOf(int units)
    {
        return TimeUtil.multiplyTime(this, units);
    }

    /** Capacity of the given number of units in whole Mbps, rounded down. */
    public final int toMbps(int units)
    {
        return TimeUtil.scaleTicks(this, units);
    }

    /** Bit rate of the given number of units, in bit/s. */
    public final long toBitRate(int units)
    {
        return unitRate * units;
    }

    /** Number of units needed to carry the given Mbps, rounded up. */
    public final int toUnits(int mbps)
    {
        // A source without a rate (NONE) has no units.
        return unitRate == 0 ? 0 : TimeUtil.divideTicks(this, mbps);
    }
}
