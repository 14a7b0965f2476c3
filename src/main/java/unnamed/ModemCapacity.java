/*
 * Enumerates modem capacity settings, each identified by a numeric code and described as a count
 * of circuits of one type, such as 16 E1 circuits. Standard constants take capacity, bit rate and
 * units from their circuit family. Custom-rate constants carry their own per-circuit rate in bits
 * per second and compute from it. Bit rate follows the changeable current count, while capacity
 * and label follow the fixed nominal count.
 */
package unnamed;

public class ModemCapacity extends CodedEnum
{
    public static final EnumKey settingType;
    public static final ModemCapacity UNKNOWN;
    public static final ModemCapacity SIXTEEN_E1;
    public static final ModemCapacity OC192;
    public static final ModemCapacity E1_106;
    /**
     * Starts at the nominal count; getBitRate reads it, and resetCount sets it back to the default
     * count.
     */
    public int currentCount;
    public final int nominalCount;
    public final String description;
    public final StatSource family;
    /** Same as {@link #family}: the circuit type the capacity is made of. */
    public final StatSource capacityType;
    /**
     * For standard constants this is the family's unit rate; for custom ones it is the rate given
     * to createCustom.
     */
    private long unitRate;
    public final boolean hasCustomRate;
    /**
     * Equals the nominal count unless the six-argument constructor gives another value, as for
     * 106xE1, which resets to 100.
     */
    private final int defaultCount;
    
    private ModemCapacity(final String s, final String s2, final StatSource statSource, final int n, final int n2) {
        this(s, s2, statSource, n, n2, false, statSource.getUnitRate(), n);
    }
    
    private ModemCapacity(final String s, final String s2, final StatSource statSource, final int n, final int n2, final int n3) {
        this(s, s2, statSource, n, n2, false, statSource.getUnitRate(), n3);
    }
    
    /**
     * The code goes to CodedEnum; the current and nominal counts both start from the same
     * argument.
     */
    private ModemCapacity(final String s, final String description, final StatSource family, final int currentCount, final int n, final boolean hasCustomRate, final long unitRate, final int defaultCount) {
        super(s, n);
        this.unitRate = unitRate;
        Checks.requireNonNull(family);
        this.description = description;
        this.family = family;
        this.capacityType = family;
        this.currentCount = currentCount;
        this.nominalCount = currentCount;
        this.hasCustomRate = hasCustomRate;
        this.defaultCount = defaultCount;
    }
    
    /**
     * The label uses the rounded-down total: 2081301 bps times 123 circuits is 256000023, giving
     * 256, then "Mbps (", the family name and " Capable)". The count also becomes the default
     * count.
     */
    private static ModemCapacity createCustom(final int n, final int n2, final String s, final StatSource statSource, final int n3) {
        return new ModemCapacity((int)Math.floor(n * n2 / 1000000) + "Mbps (" + statSource.name + " Capable)", s, statSource, n2, n3, true, n, n2);
    }
    
    public static ModemCapacity forValue(final int n) {
        return (ModemCapacity)CodedEnum.forCode(ModemCapacity.class, n);
    }
    
    /**
     * Uses the nominal count, not the current one: custom constants divide rate times count by one
     * million and round down, giving 256 for the 123-circuit E1 constant; the others ask the
     * family.
     */
    public final int getCapacity() {
        if (this.hasCustomRate) {
            return (int)Math.floor(this.unitRate * this.nominalCount / 1000000L);
        }
        return this.family.toMbps(this.nominalCount);
    }
    
    public final long getBitRate() {
        return this.getRateFor(this.currentCount);
    }
    
    /**
     * A custom constant returns the unit rate times n, 256000023 for 123 circuits; otherwise the
     * family converts n.
     */
    public final long getRateFor(final int n) {
        if (this.hasCustomRate) {
            return this.unitRate * n;
        }
        return this.family.toBitRate(n);
    }
    
    /**
     * Custom names already hold the Mbps figure, so only standard labels gain the capacity prefix
     * before "Mbps (16xE1)"-style text.
     */
    public final String getLabel() {
        if (this.hasCustomRate) {
            return this.name;
        }
        return this.getCapacity() + "Mbps (" + this.name + ")";
    }
    
    /**
     * Here and in getRemainder, custom constants scale n by their unit rate through TimeUtil, and
     * other constants leave it to the family; getRemainder's family path reuses the Mbps
     * conversion.
     */
    public final int getUnitsFor(final int n) {
        if (this.hasCustomRate) {
            return TimeUtil.scaleMicrosCeil(this.unitRate, n);
        }
        return this.family.toUnits(n);
    }
    
    public final int getRemainder(final int n) {
        if (this.hasCustomRate) {
            return TimeUtil.scaleMicros(this.unitRate, n);
        }
        return this.family.toMbps(n);
    }
    
    public final void resetCount() {
        this.currentCount = this.defaultCount;
    }
    
    static {
        // The key is built before any constant. Codes then run from 0 to 61, each used once, and
        // only four constants keep a field; the rest are reached by code, as forValue does.
        settingType = new EnumKey("Modem Capacity Setting", ModemCapacity.class);
        UNKNOWN = new ModemCapacity("Unknown", null, StatSource.ETHERNET, 0, 0);
        new ModemCapacity("8xE1", null, StatSource.E1, 8, 1);
        SIXTEEN_E1 = new ModemCapacity("16xE1", null, StatSource.E1, 16, 2);
        new ModemCapacity("32xE1", null, StatSource.E1, 32, 3);
        new ModemCapacity("4xDS1", null, StatSource.DS1, 4, 4);
        new ModemCapacity("8xDS1", null, StatSource.DS1, 8, 5);
        new ModemCapacity("12xDS1", null, StatSource.DS1, 12, 6);
        new ModemCapacity("28xDS1", null, StatSource.DS1, 28, 7);
        new ModemCapacity("1xE3", null, StatSource.E3, 1, 8);
        new ModemCapacity("2xE3", null, StatSource.E3, 2, 9);
        new ModemCapacity("3xE3", null, StatSource.E3, 3, 10);
        new ModemCapacity("4xE3", null, StatSource.E3, 4, 11);
        new ModemCapacity("5xE3", null, StatSource.E3, 5, 12);
        new ModemCapacity("6xE3", null, StatSource.E3, 6, 13);
        new ModemCapacity("7xE3", null, StatSource.E3, 7, 14);
        new ModemCapacity("8xE3", null, StatSource.E3, 8, 15);
        new ModemCapacity("1xDS3", null, StatSource.DS3, 1, 16);
        new ModemCapacity("2xDS3", null, StatSource.DS3, 2, 17);
        new ModemCapacity("3xDS3", null, StatSource.DS3, 3, 18);
        new ModemCapacity("4xDS3", null, StatSource.DS3, 4, 19);
        new ModemCapacity("5xDS3", null, StatSource.DS3, 5, 20);
        new ModemCapacity("6xDS3", null, StatSource.DS3, 6, 21);
        new ModemCapacity("1xSTM1", null, StatSource.STM1, 1, 22);
        new ModemCapacity("2xSTM1", null, StatSource.STM1, 2, 23);
        // Ethernet entries, like UNKNOWN, have a circuit count of 0, so their family conversions
        // receive 0.
        new ModemCapacity("10BaseT", null, StatSource.ETHERNET, 0, 24);
        new ModemCapacity("100BaseT", null, StatSource.ETHERNET, 0, 25);
        new ModemCapacity("1GigEth", null, StatSource.ETHERNET, 0, 26);
        new ModemCapacity("14xDS1", null, StatSource.DS1, 14, 27);
        new ModemCapacity("16xDS1", null, StatSource.DS1, 16, 28);
        new ModemCapacity("1xOC3", null, StatSource.OC3, 1, 29);
        new ModemCapacity("2xOC3", null, StatSource.OC3, 2, 30);
        new ModemCapacity("4xE1", null, StatSource.E1, 4, 31);
        new ModemCapacity("48xE1", null, StatSource.E1, 48, 32);
        new ModemCapacity("64xE1", null, StatSource.E1, 64, 33);
        new ModemCapacity("56xDS1", null, StatSource.DS1, 56, 34);
        new ModemCapacity("84xDS1", null, StatSource.DS1, 84, 35);
        new ModemCapacity("75xE1", null, StatSource.E1, 75, 36);
        // 1xOC192 is modelled as 64 OC3 circuits.
        OC192 = new ModemCapacity("1xOC192", null, StatSource.OC3, 64, 37);
        new ModemCapacity("5xE1", null, StatSource.E1, 5, 38);
        new ModemCapacity("10xE1", null, StatSource.E1, 10, 39);
        new ModemCapacity("20xE1", null, StatSource.E1, 20, 40);
        new ModemCapacity("40xE1", null, StatSource.E1, 40, 41);
        new ModemCapacity("52xE1", null, StatSource.E1, 52, 42);
        new ModemCapacity("32xDS1", null, StatSource.DS1, 32, 43);
        new ModemCapacity("70xDS1", null, StatSource.DS1, 70, 44);
        new ModemCapacity("100xDS1", null, StatSource.DS1, 100, 45);
        E1_106 = new ModemCapacity("106xE1", null, StatSource.E1, 106, 46, 100);
        new ModemCapacity("127xDS1", null, StatSource.DS1, 127, 47);
        new ModemCapacity("27xE1", null, StatSource.E1, 27, 48);
        new ModemCapacity("61xDS1", null, StatSource.DS1, 61, 49);
        new ModemCapacity("93xE1", null, StatSource.E1, 93, 50);
        // Enhanced-gain entries carry an HTML description; all others pass null.
        new ModemCapacity("1xSTM1 +", "<html>Enhanced Gain - <font style=\"color:#800000\">RAC30v3 Only</font></html>", StatSource.STM1, 1, 51);
        new ModemCapacity("100xE1", null, StatSource.E1, 100, 52);
        new ModemCapacity("21/42/63xE1", null, StatSource.E1, 63, 53);
        // Custom-rate constants give a per-circuit rate and a circuit count, and createCustom
        // builds their labels.
        createCustom(2081301, 123, null, StatSource.E1, 54);
        createCustom(2080000, 150, null, StatSource.E1, 55);
        createCustom(2087720, 171, null, StatSource.E1, 56);
        createCustom(1568000, 125, null, StatSource.DS1, 57);
        createCustom(1574851, 167, null, StatSource.DS1, 58);
        createCustom(1567308, 208, null, StatSource.DS1, 59);
        createCustom(1579647, 226, null, StatSource.DS1, 60);
        new ModemCapacity("1xOC3 +", "<html>Enhanced Gain - <font style=\"color:#800000\">RAC30v3 Only</font></html>", StatSource.OC3, 1, 61);
    }
}
