package unnamed;

import java.util.Arrays;

/**
 * The instance part of an object address: which row or port of an object a DataItem means. It is
 * a list of components, each a whole number or a streamable instance value (an Oid, an IPv4
 * address...). Most instances are one number, e.g. 0 for a scalar object or a port number; a
 * dotted text such as "1.3.6" is one Oid component.
 * <p>
 * The text form joins the components with dots, so a number or an Oid prints as the text
 * InstanceParser reads back.
 */
public final class ObjectInstance implements Comparable
{
    /** Each component is an Integer or a StreamableValue; never null. */
    private final Object[] parts;

    /** The empty instance, as the session control object uses. */
    public ObjectInstance()
    {
        this.parts = new Object[0];
    }

    /** An instance that is one number. */
    public ObjectInstance(int number)
    {
        this.parts = new Object[] { new Integer(number) };
    }

    /**
     * An instance that is one Oid. The bytes are the Oid components and must end with 0, as
     * InstanceParser makes them ({1, 3, 6, 0} for "1.3.6").
     */
    public ObjectInstance(byte[] oid)
    {
        this.parts = new Object[] { new Oid(oid.clone()) };
    }

    /** An instance of several numbers. */
    public ObjectInstance(int[] numbers)
    {
        this.parts = new Object[numbers.length];
        for (int i = 0; i < numbers.length; i++)
            this.parts[i] = new Integer(numbers[i]);
    }

    /** An instance made of the given values, in order; a number (IntValue) is kept as the number. */
    public ObjectInstance(StreamableValue... values)
    {
        Checks.requireNonNull((Object[]) values);
        this.parts = new Object[values.length];
        for (int i = 0; i < values.length; i++)
            parts[i] = values[i] instanceof IntValue ? new Integer(((IntValue) values[i]).value) : (Object) values[i];
    }

    /** The number of components. */
    public int size()
    {
        return parts.length;
    }

    /** Component i: an Integer or a StreamableValue. */
    public Object get(int i)
    {
        return parts[i];
    }

    /**
     * The number of an instance that is one number.
     *
     * @throws IllegalArgumentException when the instance is not exactly one number
     */
    public int getNumber()
    {
        if (parts.length != 1 || !(parts[0] instanceof Integer))
            throw new IllegalArgumentException("Instance '" + this + "' is not a number");
        return ((Integer) parts[0]).intValue();
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ObjectInstance))
            return false;
        return Arrays.equals(parts, ((ObjectInstance) obj).parts);
    }

    public int hashCode()
    {
        return Arrays.hashCode(parts);
    }

    /**
     * Instance order, as a table walk returns the rows: component by component, numbers by
     * value, Oid components and IPv4 addresses by their bytes read unsigned (so 10.0.0.9 comes
     * before 10.0.0.10, and Oid 1.3.9 before 1.3.10), components of different kinds in the order
     * number, Oid, IPv4; a shorter instance that is a prefix of a longer one comes first.
     */
    public int compareTo(Object obj)
    {
        Object[] other = ((ObjectInstance) obj).parts;
        for (int i = 0; i < parts.length && i < other.length; i++)
        {
            int c = kind(parts[i]) - kind(other[i]);
            if (c == 0 && parts[i] instanceof Integer)
                c = ((Integer) parts[i]).compareTo((Integer) other[i]);
            else if (c == 0 && kind(parts[i]) < 4)
                c = compareBytes(bytesOf(parts[i]), bytesOf(other[i]));
            else if (c == 0)
                c = parts[i].toString().compareTo(other[i].toString());
            if (c != 0)
                return c;
        }
        return parts.length - other.length;
    }

    /** 1 for a number, 2 for an Oid, 3 for an IPv4 address, 4 for any other component. */
    private static int kind(Object part)
    {
        return part instanceof Integer ? 1 : part instanceof Oid ? 2 : part instanceof InstanceIpV4 ? 3 : 4;
    }

    /** The bytes an Oid or IPv4 component orders by: the Oid's components, the address bytes. */
    private static byte[] bytesOf(Object part)
    {
        if (part instanceof InstanceIpV4)
            return ((InstanceIpV4) part).address;
        Oid oid = (Oid) part;
        return oid.isEmpty() ? new byte[0] : Arrays.copyOf(oid.bytes, oid.length() - 1);
    }

    private static int compareBytes(byte[] a, byte[] b)
    {
        for (int i = 0; i < a.length && i < b.length; i++)
            if (a[i] != b[i])
                return (a[i] & 0xff) - (b[i] & 0xff);
        return a.length - b.length;
    }

    /** The components joined with dots: "5", "1.3.6"; the empty instance gives "". */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0)
                sb.append('.');
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
