package unnamed;

/**
 * The module an alarm output is on: its slot. Routes order by slot.
 */
public final class Route implements Comparable
{
    public final int slot;

    public Route(int slot)
    {
        Checks.checkInRange(slot, 0);
        this.slot = slot;
    }

    /** The module's context. */
    public ProtectionContext getContext()
    {
        return ProtectionContext.slot(slot);
    }

    public boolean equals(Object o)
    {
        return o instanceof Route && ((Route) o).slot == slot;
    }

    public int hashCode()
    {
        return slot;
    }

    public int compareTo(Object o)
    {
        return slot - ((Route) o).slot;
    }

    public String toString()
    {
        return "Slot " + slot;
    }
}
