package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The generic integer item: one object whose value is a signed 32-bit number, such as the session
 * control object (log on 111111, log off 222222) or a mode or state setting. Its value part on the
 * wire is u16 4 then the i32 when a value is sent, u16 0 when not.
 */
public class CircuitDetails extends DataItem
{
    /** The value part's length when a value is present. */
    private static final int SIZE = 4;

    /** The item's value. */
    public int value;

    public CircuitDetails(ContextSpec context, NamedItem2 item, ObjectInstance address)
    {
        super(context, item, address);
    }

    public CircuitDetails(ContextSpec context, NamedItem2 item, int instance)
    {
        super(context, item, instance);
    }

    /** An item for the scalar instance 0. */
    public CircuitDetails(ContextSpec context, NamedItem2 item)
    {
        this(context, item, 0);
    }

    public int getValueType()
    {
        return ObjectRegistry.INTEGER;
    }

    /** value must be a Number; fractions are truncated. */
    public void setValue(Object newValue)
    {
        value = ((Number) newValue).intValue();
    }

    public void setString(String text) throws IllegalArgumentException
    {
        try
        {
            value = Integer.parseInt(text.trim());
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException("'" + text + "' is not a whole number");
        }
    }

    public int getLength()
    {
        return SIZE;
    }

    public void encode(DataOutputStream out, boolean withValue) throws IOException
    {
        super.encode(out, withValue);
        if (!withValue)
        {
            out.writeShort(0);
            return;
        }
        out.writeShort(SIZE);
        out.writeInt(value);
    }

    public void decode(DataInputStream in, boolean withValue) throws IOException
    {
        super.decode(in, withValue);
        if (withValue)
            value = in.readInt();
    }

    public void validateLength() throws DecodeException
    {
        if (totalLength != SIZE)
            throw new DecodeException("Received integer object (" + getLabel() + ") has invalid length. "
                + "Expected: " + SIZE + " Actual: " + totalLength);
    }

    public boolean equals(Object obj)
    {
        return super.equals(obj) && obj instanceof CircuitDetails && ((CircuitDetails) obj).value == value;
    }

    public int hashCode()
    {
        return 29 * super.hashCode() + value;
    }

    public String toString()
    {
        return Integer.toString(value);
    }
}
