package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One object value of a terminal request or reply: the object (its definition), the context and
 * the instance it is addressed by, and a typed value that each subclass holds and codes.
 * <p>
 * On the wire the value part is the subclass's: a u16 length of the value part, then the value.
 * decode reads that u16 into totalLength before the subclass reads the value, and checks it with
 * validateLength when a value is expected. The object's declared size is the position of its
 * definition: the exact byte size of a fixed-size value, or the longest value a string may hold.
 */
public abstract class DataItem
{
    /** The context the object is read or written in. */
    public ContextSpec context;
    /** The object's definition. */
    public NamedItem2 item;
    /** The instance of the object. */
    public ObjectInstance address;
    /** The length of the value part last received (the u16 before the value). */
    public int totalLength;

    /** An item for a one-number instance. */
    public DataItem(ContextSpec context, NamedItem2 item, int instance)
    {
        this(context, item, new ObjectInstance(instance));
    }

    public DataItem(ContextSpec context, NamedItem2 item, ObjectInstance address)
    {
        this.context = context;
        this.item = item;
        this.address = address;
    }

    /** Sets the value from a value object of the subclass's kind. */
    public abstract void setValue(Object value);

    /**
     * Sets the value from text, as a user types it.
     *
     * @throws IllegalArgumentException when the text is no value of this type
     */
    public abstract void setString(String text) throws IllegalArgumentException;

    /** Sets the value to the given bytes; meant for octet strings. */
    public void setBytes(byte[] bytes)
    {
        setValue(bytes);
    }

    /** The size of the value: the declared size, unless the subclass knows its actual size. */
    public int getLength()
    {
        return item.position;
    }

    /** The longest value the object may hold, as declared by its definition. */
    public int maxLength()
    {
        return item.position;
    }

    /** The object's name, for messages. */
    public String getLabel()
    {
        return item.name;
    }

    /** The code of the object this item addresses (its definition's id), as error lines show it. */
    public int getCode()
    {
        return item.id;
    }

    /** Instance component types on the wire: a number, an Oid, an IPv4 address. */
    public static final int COMPONENT_INT = 1;
    public static final int COMPONENT_OID = 2;
    public static final int COMPONENT_IPV4 = 3;

    /**
     * The value type this item is sent with (ObjectRegistry's codes), by the kind of value it
     * holds; other subclasses override it. The plain integer item is INTEGER.
     */
    public int getValueType()
    {
        if (this instanceof DisplayString)
            return ObjectRegistry.TEXT;
        if (this instanceof OctetStringValue)
            return ObjectRegistry.OCTETS;
        if (this instanceof LongIntType)
            return ObjectRegistry.LONG;
        return ObjectRegistry.INTEGER;
    }

    /**
     * Writes the item header; subclasses add the value part after calling this. The header is
     * u16 object id, u8 value type, i32 context flags, then the instance: u8 component count and
     * each component (a number as COMPONENT_INT + i32; an Oid or IPv4 value writes its own type
     * byte and body). SessionPacket reads the same layout back.
     */
    public void encode(DataOutputStream out, boolean withValue) throws IOException
    {
        out.writeShort(item.id);
        out.writeByte(getValueType());
        out.writeInt(context.getFlags());
        ObjectInstance instance = address != null ? address : new ObjectInstance();
        out.writeByte(instance.size());
        for (int i = 0; i < instance.size(); i++)
        {
            Object part = instance.get(i);
            if (part instanceof Integer)
            {
                out.writeByte(COMPONENT_INT);
                out.writeInt(((Integer) part).intValue());
            }
            else
                ((StreamableValue) part).write(out);
        }
    }

    /**
     * Reads the u16 length of the value part into totalLength; it is there even when no value is
     * expected. When a value is expected the length is checked before the subclass reads it.
     */
    public void decode(DataInputStream in, boolean withValue) throws IOException
    {
        totalLength = in.readUnsignedShort();
        if (withValue)
            validateLength();
    }

    /** Checks totalLength against what this type allows. */
    public abstract void validateLength() throws DecodeException;

    /** Items are equal when they address the same object, context and instance. */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof DataItem))
            return false;
        DataItem other = (DataItem) obj;
        return Checks.equal(context, other.context) && Checks.equal(item, other.item)
            && Checks.equal(address, other.address);
    }

    public int hashCode()
    {
        int result = context != null ? context.hashCode() : 0;
        result = 29 * result + (item != null ? item.hashCode() : 0);
        result = 29 * result + (address != null ? address.hashCode() : 0);
        return result;
    }
}
