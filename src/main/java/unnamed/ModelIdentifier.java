/*
 * A value key that pairs a required Keys model with an optional NetworkRole variant, where a null
 * variant counts as a value of its own in both equals and hashCode.
 */
package unnamed;

public final class ModelIdentifier
{
    public final Keys model;
    public final NetworkRole variant;

    public ModelIdentifier(Keys model, NetworkRole variant)
    {
        Checks.requireNonNull(model);

        this.model = model;
        this.variant = variant;
    }

    public final boolean equals(Object object)
    {
        if (this == object) { return true; }
        if (!(object instanceof ModelIdentifier)) { return false; }
        ModelIdentifier other = (ModelIdentifier) object;

        if (!model.equals(other.model)) { return false; }
        // Two null variants match each other, but a null variant never matches a non-null one.
        if (variant != null ? !variant.equals(other.variant) : other.variant != null) { return false; }

        return true;
    }

    public final int hashCode()
    {
        int result;

        // A null variant adds 0, which keeps equal identifiers on equal hashes.
        result = 29 * model.hashCode() + (variant != null ? variant.hashCode() : 0);

        return result;
    }

    public final String toString()
    {
        return "ModelIdentifier[" + model + "." + variant + "]";
    }
}
