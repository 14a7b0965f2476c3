package unnamed;

/**
 * The address and subnet mask of one of the terminal's IP interfaces, keyed by the interface's
 * type, as a backup of the configuration records them. Two entries are equal when all three are.
 */
public final class IpEntry
{
    public final InterfaceType key;
    public final Direction address;
    public final Direction mask;

    public IpEntry(InterfaceType key, Direction address, Direction mask)
    {
        Checks.requireNonNull(key, address, mask);
        this.key = key;
        this.address = address;
        this.mask = mask;
    }

    public final boolean equals(Object obj)
    {
        if (!(obj instanceof IpEntry))
            return false;
        IpEntry other = (IpEntry) obj;
        return key == other.key && address.equals(other.address) && mask.equals(other.mask);
    }

    public final int hashCode()
    {
        return (key.hashCode() * 29 + address.hashCode()) * 29 + mask.hashCode();
    }

    public final String toString()
    {
        return key + " " + address + " / " + mask;
    }
}
