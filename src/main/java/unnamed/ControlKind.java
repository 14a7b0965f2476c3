package unnamed;

/**
 * Enumeration to describe controls.
 */
public final class ControlKind
{
    /**
     * CAPACITY COMBO.
     */
    public static final ControlKind CAPACITY_COMBO =
            new ControlKind("Capacity Combo", false, false, false, true, false);
    /**
     * MODULATION COMBO.
     */
    public static final ControlKind MODULATION_COMBO =
            new ControlKind("Modulation Combo", false, false, false, true, false);
    /**
     * LINK SETTINGS.
     */
    public static final ControlKind LINK_SETTINGS;

    /**
     * Label string.
     */
    private final String label;
    /**
     * Top enabled flag.
     */
    private final boolean topFlag;
    /**
     * Middle enabled flag.
     */
    private final boolean middleFlag;
    /**
     * Bottom enabled flag.
     */
    private final boolean bottomFlag;
    /**
     * Enabled in particular protection flag.
     */
    private final boolean editable;
    /**
     * Default protection flag.
     */
    private final boolean defaultValue;

    /**
     * Runs after the field initializers above it, so CAPACITY_COMBO and MODULATION_COMBO already
     * exist here.
     */
    static
    {
        // further kinds are created without being kept
        new ControlKind("Profile Combo", false, false, false, true, false);
        LINK_SETTINGS = new ControlKind("Link Settings", false, false, true, true, false);
        new ControlKind("Peer Polarization Panel", false, false, false, true, true);
        new ControlKind("Peer Polarization IP Address Field", false, false, false, false, false);
        new ControlKind("Peer Polarization Chassic Type Combo", false, false, false, false, false);
        new ControlKind("Peer Polarization Slot Combo", true, true, true, true, false);
        new ControlKind("Peer Polarization Polarity Combo", false, false, true, true, false);
    }

    /**
     * Returns enabled state for specified protection scheme.
     * @param protections the protection scheme.
     * @return enabled state for specified protection scheme.
     */
    public final boolean isEnabledFor(ProtectionType protections)
    {
        // The named schemes are tested before isRingProtection, so a scheme matching both gets its
        // own flag. Flags map in constructor order: hot standby, space diversity, frequency
        // diversity, ring, any other. A null scheme throws.
        if (protections.equals(ProtectionType.HOT_STANDBY))
            return this.topFlag;
        else if (protections.equals(ProtectionType.SPACE_DIVERSITY))
            return this.middleFlag;
        else if (protections.equals(ProtectionType.FREQUENCY_DIVERSITY))
            return this.bottomFlag;
        else if (protections.isRingProtection())
            return this.editable;
        else
            return this.defaultValue;
    }

    /**
     * Creates this object with specified label and flags.
     * @param label the mode label string.
     * @param topFlag the top protection flag.
     * @param middleFlag the middle protection flag.
     * @param bottomFlag the bottom protection flag.
     * @param ringRpsFlag the ring protection flag.
     * @param defaultValue the default protection flag.
     */
    private ControlKind(String label, boolean topFlag, boolean middleFlag, boolean bottomFlag,
            boolean ringRpsFlag, boolean defaultValue)
    {
        // The label must be non-null because equals and hashCode rely on it.
        Checks.requireNonNull((Object)label);

        this.label = label;
        this.topFlag = topFlag;
        this.middleFlag = middleFlag;
        this.bottomFlag = bottomFlag;
        this.editable = ringRpsFlag;
        this.defaultValue = defaultValue;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean equals(Object object)
    {
        ControlKind controlKind;

        if (this == object)
            return true;

        if (!(object instanceof ControlKind))
            return false;

        controlKind = (ControlKind)object;

        // Identity is the label alone: two kinds with the same label are equal even if their flags
        // differ.
        if (!this.label.equals(controlKind.label))
            return false;

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public final int hashCode()
    {
        return this.label.hashCode();
    }
}
