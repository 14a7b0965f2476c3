package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A whole number as one component of an instance, streamed with the type code 1 and four bytes,
 * as DataItem writes the number components of an instance. An instance keeps it as the number
 * (ObjectInstance), so an instance built with it equals one read back from the terminal.
 */
public final class IntValue extends StreamableValue
{
    public int value;

    /** The number 0. */
    public IntValue()
    {
        this(0);
    }

    public IntValue(int value)
    {
        this.value = value;
    }

    public final void write(DataOutputStream out) throws IOException
    {
        out.writeByte(DataItem.COMPONENT_INT);
        out.writeInt(value);
    }

    /** @throws IOException when the type code read is not that of a number */
    public final void read(DataInputStream in) throws IOException
    {
        int type = in.readByte();
        if (type != DataItem.COMPONENT_INT)
            throw new IOException("Wrong instance type " + type + " for a number");
        value = in.readInt();
    }

    public final boolean isEmpty()
    {
        return false;
    }

    public final String toString()
    {
        return String.valueOf(value);
    }

    public final int hashCode()
    {
        return value;
    }

    public final boolean equals(Object obj)
    {
        return obj instanceof IntValue && ((IntValue) obj).value == value;
    }
}
