package unnamed;

/**
 * A typesafe enumeration for ethernet port types.
 */
public class EthernetPortType
    extends CodedEnum
{
    /**
     * A descriptor for typesafe enumeration options.
     */
    public static final OptionDescriptor typeDescriptor =
        new OptionDescriptor("ethernet port type", EthernetPortType.class);

    /**
     * UNKNOWN has code 0.
     */
    public static final EthernetPortType UNKNOWN =
        new EthernetPortType("Unknown", 0);
    /**
     * Display names need not be unique: codes 0x01, 0x02 and 0x03 all show as "Electrical".
     */
    public static final EthernetPortType ELECTRICAL =
        new EthernetPortType("Electrical", 0x01);
    public static final EthernetPortType ELECTRICAL_ALT =
        new EthernetPortType("Electrical", 0x02);

    static {
        // not kept in a field
        new EthernetPortType("Electrical", 0x03);
    }

    /**
     * Static initializers run in text order, so the unnamed 0x03 and 0x06 instances are built
     * between these fields.
     */
    public static final EthernetPortType OPTICAL_LX =
        new EthernetPortType("Optical-LX", 0x04);
    public static final EthernetPortType OPTICAL_LH =
        new EthernetPortType("Optical-LH", 0x05);

    static {
        // not kept in a field
        new EthernetPortType("Radio Transport", 0x06);
    }

    /** No port present */
    public static final EthernetPortType UNAVAILABLE =
        new EthernetPortType("Unavailable", 0x07);
    /** A protection port */
    public static final EthernetPortType PROTECTION =
        new EthernetPortType("Protection", 0x63);

    /**
     * Creates a port type with the given name and code.
     * @param name the display name
     * @param code the type code
     */
    public EthernetPortType(String name, int code) {
        // Public, so further types can be created outside this class.
        super(name, code);
    }
}
