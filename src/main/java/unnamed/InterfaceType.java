/*
 * Fixed set of interface kinds, each with a display name, a numeric code, a table row number and a
 * sort position. Lookups go by code, row, slot or name. Ordering and the aux-port set depend on
 * the sort position rather than the code. The list from all() leaves out the maintenance port and
 * the unknown entry.
 */
package unnamed;

public final class InterfaceType extends CodedEnum {
    /**
     * Row numbers 1 to 18 each map back through fromRowNumber; the unknown entry uses -999, which
     * fromRowNumber rejects.
     */
    public final int rowNumber;
    /**
     * Runs from 0 to 18 in declaration order and alone drives compareTo, and with it the TreeSet
     * order of auxPorts.
     */
    private final int sortIndex;

    public static final InterfaceType ETHERNET_PORT = 
            new InterfaceType("Ethernet port", 16, 1, 0);
    public static final InterfaceType MAINTENANCE_PORT = 
            new InterfaceType("Maint. port", 32, 10, 1);
    public static final InterfaceType SLOT_1_NMS = 
            new InterfaceType("Slot 1 NMS", 49, 2, 2);
    public static final InterfaceType SLOT_2_NMS = 
            new InterfaceType("Slot 2 NMS", 50, 3, 3);
    public static final InterfaceType SLOT_3_NMS = 
            new InterfaceType("Slot 3 NMS", 51, 4, 4);
    public static final InterfaceType SLOT_4_NMS = 
            new InterfaceType("Slot 4 NMS", 52, 5, 5);
    public static final InterfaceType SLOT_5_NMS = 
            new InterfaceType("Slot 5 NMS", 53, 6, 6);
    public static final InterfaceType SLOT_6_NMS = 
            new InterfaceType("Slot 6 NMS", 54, 7, 7);
    public static final InterfaceType SLOT_7_NMS = 
            new InterfaceType("Slot 7 NMS", 55, 8, 8);
    public static final InterfaceType SLOT_8_NMS = 
            new InterfaceType("Slot 8 NMS", 56, 9, 9);
    public static final InterfaceType SLOT_9_NMS = 
            new InterfaceType("Slot 9 NMS", 57, 11, 10);
    public static final InterfaceType SLOT_10_NMS = 
            new InterfaceType("Slot 10 NMS", 58, 12, 11);
    public static final InterfaceType NMS_AUX_1 = 
            new InterfaceType("NMS via Aux 1", 65, 13, 12);
    public static final InterfaceType NMS_AUX_2 = 
            new InterfaceType("NMS via Aux 2", 66, 14, 13);
    public static final InterfaceType NMS_AUX_3 = 
            new InterfaceType("NMS via Aux 3", 67, 15, 14);
    public static final InterfaceType NMS_AUX_4 = 
            new InterfaceType("NMS via Aux 4", 68, 16, 15);
    public static final InterfaceType NMS_AUX_5 = 
            new InterfaceType("NMS via Aux 5", 69, 17, 16);
    public static final InterfaceType NMS_AUX_6 = 
            new InterfaceType("NMS via Aux 6", 70, 18, 17);
    public static final InterfaceType UNKNOWN_INTERFACE = 
            new InterfaceType("Unknown Interface", -999, -999, 18);

    private InterfaceType(String n, int ord, int row, int sort) {
        super(n, ord);
        this.rowNumber = row;
        this.sortIndex = sort;
    }

    /**
     * Any object that is not an InterfaceType compares as smaller, so this returns 1. All sort
     * indices lie between 0 and 18, so the subtraction cannot overflow; for example, SLOT_3_NMS
     * (4) against ETHERNET_PORT (0) gives 4.
     */
    @Override
    public final int compareTo(Object other) {
        if (!(other instanceof InterfaceType)) {
            return 1;
        }
        InterfaceType ip = (InterfaceType) other;
        return (sortIndex - ip.sortIndex);
    }

    public static InterfaceType fromSortIndex(int ord) {
        return (InterfaceType) forCode(InterfaceType.class, ord);
    }

    private static final InterfaceType[] allPorts = {
        ETHERNET_PORT,
        SLOT_1_NMS,
        SLOT_2_NMS,
        SLOT_3_NMS,
        SLOT_4_NMS,
        SLOT_5_NMS,
        SLOT_6_NMS,
        SLOT_7_NMS,
        SLOT_8_NMS,
        SLOT_9_NMS,
        SLOT_10_NMS,
        NMS_AUX_1,
        NMS_AUX_2,
        NMS_AUX_3,
        NMS_AUX_4,
        NMS_AUX_5,
        NMS_AUX_6
    };

    /**
     * Returns the shared array itself, so a caller that writes into it changes what every later
     * caller sees; the assertion checks the 17-entry count.
     */
    public static InterfaceType[] all() {
        assert (allPorts.length == 17);
        return allPorts;
    }

    public static InterfaceType fromSlot(ComponentIcon model) {
        int slot = model.slot;
        // Only slots 1 to 10 are valid; for example, slot 3 gives 51, the code of SLOT_3_NMS.
        assert ((slot > 0) && (slot <= 10));
        // slot codes run from 49 (slot 1) to 58 (slot 10)
        return fromSortIndex(48 + slot);
    }

    private static final InterfaceType[] auxPortArray = {
        NMS_AUX_1,
        NMS_AUX_2,
        NMS_AUX_3,
        NMS_AUX_4,
        NMS_AUX_5,
        NMS_AUX_6
    };

    /**
     * The TreeSet orders and matches entries by compareTo, so isAuxPort decides membership by sort
     * index (12 to 17), not by equals.
     */
    public static final java.util.Set auxPorts = 
            new java.util.TreeSet(java.util.Arrays.asList(auxPortArray));

    public static boolean isAuxPort(InterfaceType p) {
        return auxPorts.contains(p);
    }

    /**
     * Mirrors the row numbers given in the constructors. Row 10 is the maintenance port, placed
     * between slot 8 and slot 9. Any other value, including -999, throws.
     */
    public static InterfaceType fromRowNumber(int rowNumber) {
        switch (rowNumber) {
            case 1:
                return ETHERNET_PORT;
            case 2:
                return SLOT_1_NMS;
            case 3:
                return SLOT_2_NMS;
            case 4:
                return SLOT_3_NMS;
            case 5:
                return SLOT_4_NMS;
            case 6:
                return SLOT_5_NMS;
            case 7:
                return SLOT_6_NMS;
            case 8:
                return SLOT_7_NMS;
            case 9:
                return SLOT_8_NMS;
            case 10:
                return MAINTENANCE_PORT;
            case 11:
                return SLOT_9_NMS;
            case 12:
                return SLOT_10_NMS;
            case 13:
                return NMS_AUX_1;
            case 14:
                return NMS_AUX_2;
            case 15:
                return NMS_AUX_3;
            case 16:
                return NMS_AUX_4;
            case 17:
                return NMS_AUX_5;
            case 18:
                return NMS_AUX_6;
            default:
                throw new IllegalArgumentException("row number " + rowNumber + " does not exist");
        }
    }

    public final boolean isEthernet() {
        return this.equals(ETHERNET_PORT);
    }

    /**
     * Searches linearly over the instances that iterate returns and matches the display name
     * exactly, including case. A null or unmatched name ends in IllegalArgumentException; for
     * example, "Maintenance port" fails because the constant's name is "Maint. port".
     */
    public static InterfaceType fromName(String n) throws IllegalArgumentException {
        for (java.util.Iterator i = iterate(InterfaceType.class); i.hasNext();) {
            InterfaceType p = (InterfaceType) i.next();
            if (p.name.equals(n)) {
                return p;
            }
        }
        throw new IllegalArgumentException("Unknown InterfaceType name: " + n);
    }
}
