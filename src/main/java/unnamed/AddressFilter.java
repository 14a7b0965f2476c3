package unnamed;

/**
 * A MAC address, or its leading part, to filter the MAC address table by: the address text in the
 * form the table rows show (VlanEntry.getAddress), so rows that start with it match.
 */
public class AddressFilter
{
    /** The address text, or null when the typed text is no address. */
    public final String address;

    protected AddressFilter(String address)
    {
        this.address = address;
    }
}
