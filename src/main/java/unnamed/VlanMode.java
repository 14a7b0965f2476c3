package unnamed;

/**
 * VLAN classification modes for Ethernet ports.
 *
 *
 */
public class VlanMode extends CodedEnum {
    /** Use existing VLAN ID tag. */
    public static final VlanMode TRANSPARENT = new VlanMode("Transparent", 0, IconLoader.VLAN_TRANSPARENT,
            "No change to VLAN IDs.");

    /** Drop all frames without a VLAN tag. */
    public static final VlanMode DROP_UNTAGGED = new VlanMode("Drop Untagged Frame", 1, IconLoader.VLAN_DROP_UNTAGGED,
            "Frames that have no VLAN tags are dropped.");

    /** Tag all frames that do not have a VLAN tag with the port VLAN ID. */
    public static final VlanMode TAG_UNTAGGED = new VlanMode("Tag Untagged Frame", 2, IconLoader.VLAN_TAG_UNTAGGED,
            "Untagged frames are tagged with the port VLAN ID.");

    /** Tag all frames with port VLAN ID. */
    public static final VlanMode TAG_ALL = new VlanMode("Tag All", 3, IconLoader.VLAN_TAG_ALL,
            "Frames have an extra port VLAN ID tag added even if they were already tagged or untagged.");

    /**
     * Longer explanation of the mode; the name holds the short label.
     */
    public String description;

    /**
     * The icon is created from the factory once, at construction.
     */
    public VlanMode(String name, int code, IconFactory icon, String description) {
        super(name, code, icon.create());
        this.description = description;
    }

    /**
     * Looks up a constant by numeric code; the constants declared here use codes 0 to 3.
     */
    public static VlanMode fromCode(int code) {
        return (VlanMode)forCode(VlanMode.class, code);
    }
}
