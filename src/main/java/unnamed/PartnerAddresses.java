package unnamed;

/**
 * The management addresses of the two units of a protected pair of units, as the terminal
 * reports them (PRIMARY_UNIT_ADDRESS and SECONDARY_UNIT_ADDRESS of the terminal context): read
 * while the component is attached; listeners are told when they change.
 */
public final class PartnerAddresses extends BaseComponent implements IpSource
{
    private final ValueFilter primary;
    private final ValueFilter secondary;
    private final Callback changed = new Callback() {
        public final void run() {
            fireDataChanged();
        }
    };

    public PartnerAddresses(Described described, TableRegistry registry)
    {
        super(described);
        Checks.requireNonNull(registry);
        primary = registry.getCachedModel(PortKey.forAttribute(ProtectionContext.TERMINAL, Attributes.PRIMARY_UNIT_ADDRESS));
        secondary = registry.getCachedModel(PortKey.forAttribute(ProtectionContext.TERMINAL, Attributes.SECONDARY_UNIT_ADDRESS));
    }

    public final void onAttach()
    {
        primary.itemAdded(changed);
        secondary.itemAdded(changed);
    }

    public final void onDetach()
    {
        primary.itemChanged(changed);
        secondary.itemChanged(changed);
    }

    /** Read once both addresses were read. */
    public final boolean isValid()
    {
        return primary.isEnabled() && secondary.isEnabled() && super.isValid();
    }

    public final Direction getPrimary()
    {
        return addressOf(primary);
    }

    public final Direction getSecondary()
    {
        return addressOf(secondary);
    }

    private static Direction addressOf(ValueFilter value)
    {
        Object bytes = value.getValue();
        if (!(bytes instanceof ByteBlock) || ((ByteBlock) bytes).bytes.length != 4)
            return null;
        return new Direction(((ByteBlock) bytes).bytes);
    }
}
