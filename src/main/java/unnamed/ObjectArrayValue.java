/*
 * Holds a private copy of an object array with sorted and immutable flags. Two instances are equal
 * when both flags match and the elements are equal in order.
 */
package unnamed;

import java.util.Arrays;

public class ObjectArrayValue implements CellInfo
{
    public final Object[] values;
    public final boolean sorted;
    public final boolean immutable;

    public ObjectArrayValue(Object[] values)
    {
        // Defaults to sorted true and immutable false.
        this(values, true, false);
    }

    public ObjectArrayValue(Object[] values, boolean sorted, boolean immutable)
    {
        Checks.requireNonNullElements(values, false);

        // The array is copied, so later writes to the caller's array do not show here. The
        // elements themselves are shared.
        this.values = new Object[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
        this.sorted = sorted;
        this.immutable = immutable;
    }

    public boolean equals(Object object)
    {
        ObjectArrayValue objectArray;

        if (this == object)
            return true;

        if (!(object instanceof ObjectArrayValue))
            return false;

        objectArray = (ObjectArrayValue)object;

        if (this.sorted != objectArray.sorted)
            return false;

        if (this.immutable != objectArray.immutable)
            return false;

        if (!Arrays.equals(this.values, objectArray.values))
            return false;

        return true;
    }

    public int hashCode()
    {
        int hashCode;

        // The hash uses only the two flags, so there are at most four hash values. Equal objects
        // have equal flags, which keeps the equals and hashCode contract.
        hashCode = (this.sorted ? 1 : 0);
        hashCode = 29 * hashCode + (this.immutable ? 1 : 0);

        return hashCode;
    }

    public String toString()
    {
        return (this.getClass().getName() + " " + Arrays.asList(this.values));
    }
}
