/*
 * Defines the fixed set of protection types as coded constants, each with a display name, an icon
 * and a redundant flag. Labels, descriptions and groupings are derived by comparing identity with
 * the constants, and fromCode looks a type up by numeric code through forCode. Ring types get East
 * and West labels, the non-protected type gets none, and all others get Primary and Secondary.
 * getPartner and getOpposite map between the two ends of the ring pair and the diversity pair.
 */
package unnamed;

/**
 * Coded protection types with an icon, label helpers and grouping checks.
 */
public class ProtectionType extends CodedEnum {

    private ProtectionType(String s, int i, IconFactory recolorableicon, boolean flag) {
        // The superclass receives the icon produced by the factory.
        super(s, i, recolorableicon.getIcon());
        redundant = flag;
    }

    public static ProtectionType fromCode(int i) {
        // classCache is filled by the static initializer, so the lazy load only runs if it is
        // still null.
        return (ProtectionType)forCode(classCache == null ? (classCache = loadClass("unnamed.ProtectionType")) : classCache, i);
    }

    public final String getPrimaryLabel() {
        return primaryLabelOf(this);
    }

    public final String getSecondaryLabel() {
        return secondaryLabelOf(this);
    }

    public final String primaryDescription(String s) {
        return appendLabel(s, getPrimaryLabel());
    }

    public final String secondaryDescription(String s) {
        return appendLabel(s, getSecondaryLabel());
    }

    private static String appendLabel(String s, String s1) {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append(s);
        // An empty label adds nothing: for NON_PROTECTED, primaryDescription("Radio 1") gives
        // "Radio 1", while HOT_STANDBY gives "Radio 1 (Primary)".
        if(!s1.equals("")) {
            stringbuffer.append(" (");
            stringbuffer.append(s1);
            stringbuffer.append(")");
        }
        return stringbuffer.toString();
    }

    private static String primaryLabelOf(ProtectionType coolhs) {
        // Both ring constants answer East, since the check covers primary and secondary alike.
        if(coolhs.isRingProtection())
            return "East";
        if(coolhs == NON_PROTECTED)
            return "";
        else
            return "Primary";
    }

    private static String secondaryLabelOf(ProtectionType coolhs) {
        if(coolhs.isRingProtection())
            return "West";
        if(coolhs == NON_PROTECTED)
            return "";
        else
            return "Secondary";
    }

    public final boolean isHotStandbyTributary() {
        // Covers the three hot-standby tributary types, not the plain tributary ones checked by
        // isTributarySwitch.
        return this == HOT_STANDBY_TRIBUTARY_ALWAYS_ON || this == HOT_STANDBY_TRIBUTARY_Y_CABLE || this == HOT_STANDBY_NON_PROTECTED_TRIBUTARY;
    }

    public final boolean isEastern() {
        return isRingProtection();
    }

    public final boolean usesFrequencyChange() {
        return this == HOT_STANDBY || this == SPACE_DIVERSITY;
    }

    /**
     * s is the component taken over and s1 the one whose circuits are dropped. One extra sentence
     * is added per group, and types outside every group (non-protected, dual diversity and the
     * hot-standby tributary ones) get only the first sentence.
     */
    public final String describeSwitch(String s, String s1) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("All circuits connected to ").append(s1);
        stringbuffer.append(" will be dropped and circuits connected to ").append(s).append(" will automatically connect to the new protected component.");
        // Hot standby and space diversity also adjust frequencies and power, not only capacity and
        // modulation as frequency diversity does.
        if(this == HOT_STANDBY || this == SPACE_DIVERSITY) {
            stringbuffer.append(" Frequencies, power, capacity and modulation of ");
            stringbuffer.append(s1);
            stringbuffer.append(" will be adjusted to match ");
            stringbuffer.append(s);
            stringbuffer.append(".");
        } else if(this==(FREQUENCY_DIVERSITY)) {
            stringbuffer.append(" Capacity and modulation of ");
            stringbuffer.append(s1);
            stringbuffer.append(" will be adjusted to match ");
            stringbuffer.append(s).append(".");
        }
        else if(this == (TRIBUTARY_ALWAYS_ON) || this == (TRIBUTARY_Y_CABLE)) {
            stringbuffer.append(" Tributary settings of ");
            stringbuffer.append(s1);
            stringbuffer.append(" will be adjusted to match ");
            stringbuffer.append(s).append(".");
        }
        else if(isRingProtection()) {
            stringbuffer.append(" Bus configuration (eg. E1, DS1) of ");
            stringbuffer.append(s1);
            stringbuffer.append(" will be adjusted to match ");
            stringbuffer.append(s);
            stringbuffer.append(".");
        }

        return stringbuffer.toString();
    }

    public final boolean isTributarySwitch() {
        return this == (TRIBUTARY_ALWAYS_ON) || this == (TRIBUTARY_Y_CABLE);
    }

    public final boolean isTributaryOrFrequency() {
        return this == FREQUENCY_DIVERSITY || this == TRIBUTARY_ALWAYS_ON;
    }

    public final boolean isRingProtection() {
        return this == RING_PROTECTION_PRIMARY || this == RING_PROTECTION_SECONDARY;
    }

    public final boolean isDiversity() {
        return this == FREQUENCY_DIVERSITY || this == HOT_STANDBY || this == SPACE_DIVERSITY;
    }

    public final ProtectionType getPartner() {
        // Maps the primary ring to the secondary ring and frequency diversity to dual diversity;
        // every other type is its own partner, and getOpposite undoes this mapping.
        if (this == RING_PROTECTION_PRIMARY) {
            return RING_PROTECTION_SECONDARY;
        }
        return this == FREQUENCY_DIVERSITY ? DUAL_DIVERSITY : this;
    }

    public final ProtectionType getOpposite() {
        if (this == RING_PROTECTION_SECONDARY) {
            return RING_PROTECTION_PRIMARY;
        }
        return this == DUAL_DIVERSITY ? FREQUENCY_DIVERSITY : this;
    }

    public final boolean isDualDiversity() {
        // True for the far end of each pair produced by getPartner.
        return this == DUAL_DIVERSITY || this == RING_PROTECTION_SECONDARY;
    }

    public static Class classCache;

    static {
        (classCache == null ? (classCache = loadClass("unnamed.ProtectionType")) : classCache).desiredAssertionStatus();
    }

    /**
     * Set per constant; false only for the primary ring and non-protected types.
     */
    public boolean redundant;
    /**
     * Codes are not contiguous, and both ring constants share the name "Ring Protection", told
     * apart by codes 7 and 14.
     */
    public static final ProtectionType HOT_STANDBY = new ProtectionType("Hot Standby", 2, IconLoader.HOT_STANDBY_ICON, true);
    public static final ProtectionType FREQUENCY_DIVERSITY = new ProtectionType("Frequency Diversity", 6, IconLoader.HOT_STANDBY_ICON, true);
    public static final ProtectionType SPACE_DIVERSITY = new ProtectionType("Space Diversity", 4, IconLoader.HOT_STANDBY_ICON, true);
    public static final ProtectionType TRIBUTARY_Y_CABLE = new ProtectionType("Tributary Y-Cable", 8, IconLoader.TRIBUTARY_ICON, true);
    public static final ProtectionType TRIBUTARY_ALWAYS_ON = new ProtectionType("Tributary Always On", 9, IconLoader.TRIBUTARY_ICON, true);
    public static final ProtectionType HOT_STANDBY_TRIBUTARY_Y_CABLE = new ProtectionType("Hot Standby: Tributary Y-Cable", 10, IconLoader.TRIBUTARY_ICON, true);
    public static final ProtectionType HOT_STANDBY_TRIBUTARY_ALWAYS_ON = new ProtectionType("Hot Standby: Tributary Always On", 11, IconLoader.TRIBUTARY_ICON, true);
    public static final ProtectionType HOT_STANDBY_NON_PROTECTED_TRIBUTARY = new ProtectionType("Hot Standby: Non-Protected Tributary", 15, IconLoader.TRIBUTARY_ICON, true);
    public static final ProtectionType RING_PROTECTION_PRIMARY = new ProtectionType("Ring Protection", 7, IconLoader.RING_ICON, false);
    public static final ProtectionType NON_PROTECTED = new ProtectionType("Non-Protected", 1, IconLoader.NON_PROTECTED_ICON, false);
    public static final ProtectionType DUAL_DIVERSITY = new ProtectionType("Dual Diversity (Space with Frequency)", 13, IconLoader.DUAL_DIVERSITY_ICON, true);
    public static final ProtectionType RING_PROTECTION_SECONDARY = new ProtectionType("Ring Protection", 14, IconLoader.RING_ICON, true);

    static public Class loadClass(String s) {
        try {
            // A missing class becomes a NoClassDefFoundError that carries the original exception
            // as its cause.
            return Class.forName(s);
        } catch(ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
