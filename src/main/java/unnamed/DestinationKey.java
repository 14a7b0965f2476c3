/*
 * Immutable value object built from an icon, an active flag and two optional capacity and
 * modulation pairs, plus a license derived from the first pair. equals and hashCode both use the
 * same seven fields, so instances can serve as hash keys.
 */
package unnamed;

public final class DestinationKey
{
    public final ComponentIcon icon;
    public final boolean active;
    public final ModemCapacity capacity;
    private final Modulation modulation;
    private final ModemCapacity secondCapacity;
    private final Modulation secondModulation;
    public final PathLicense license;

    public DestinationKey(ComponentIcon icon, boolean active, ModemCapacity capacity, Modulation modulation, ModemCapacity secondCapacity, Modulation secondModulation)
    {
        Checks.requireNonNull(icon);
        this.icon = icon;
        this.active = active;
        this.capacity = capacity;
        this.modulation = modulation;
        this.secondCapacity = secondCapacity;
        this.secondModulation = secondModulation;
        // A license is built only when both the first capacity and the first modulation are
        // present; otherwise, including when just one of them is null, the shared
        // PathLicense.DEFAULT is used.
        license = this.capacity != null && this.modulation != null ? new PathLicense(this.capacity, this.modulation) : PathLicense.DEFAULT;
    }

    public final boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DestinationKey)) {
            return false;
        }

        DestinationKey that = (DestinationKey)o;

        if (active != that.active) {
            return false;
        }
        if (secondCapacity != null ? !secondCapacity.equals(that.secondCapacity) : that.secondCapacity != null)
        {
            return false;
        }
        if (secondModulation != null ? !secondModulation.equals(that.secondModulation) : that.secondModulation != null)
        {
            return false;
        }
        if (license != null ? !license.equals(that.license) : that.license != null)
        {
            return false;
        }
        // Unlike the other reference fields, icon is compared without a null guard, so this relies
        // on it being non-null from construction.
        if (!icon.equals(that.icon)) {
            return false;
        }
        if (capacity != null ? !capacity.equals(that.capacity) : that.capacity != null) {
            return false;
        }
        if (modulation != null ? !modulation.equals(that.modulation) : that.modulation != null)
        {
            return false;
        }

        return true;
    }

    public final int hashCode()
    {
        // Each field is folded in with multiplier 29, using 0 for nulls; active adds 1 at the
        // second step, so two keys that differ only in that flag differ in hash by 29 to the fifth
        // power, modulo int overflow.
        int result = icon.hashCode();
        result = 29 * result + (active ? 1 : 0);
        result = 29 * result + (capacity != null ? capacity.hashCode() : 0);
        result = 29 * result + (modulation != null ? modulation.hashCode() : 0);
        result = 29 * result + (secondCapacity != null ? secondCapacity.hashCode() : 0);
        result = 29 * result + (secondModulation != null ? secondModulation.hashCode() : 0);
        result = 29 * result + (license != null ? license.hashCode() : 0);
        return result;
    }
}
