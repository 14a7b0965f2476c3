/*
 * Holds a byte-string data item and moves it between bytes, text and a length-prefixed stream
 * form. Values come in as byte arrays, byte blocks or text. They go out as hex strings or through
 * DataOutputStream, and decode checks the stream's length prefix against totalLength less two.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class OctetStringValue extends DataItem
{
    public OctetStringValue(ContextSpec contextspec, NamedItem2 nameditem2, int i)
    {
        super(contextspec, nameditem2, i);
        // Starting with an empty array keeps getLength, toString and encode working before any
        // value is set.
        data = new byte[0];
    }

    public OctetStringValue(ContextSpec contextspec, NamedItem2 nameditem2, ObjectInstance instance)
    {
        super(contextspec, nameditem2, instance);
        data = new byte[0];
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof OctetStringValue))
            return false;
        if(!super.equals(obj))
            return false;
        OctetStringValue octetstringvalue = (OctetStringValue)obj;
        if(!Arrays.equals(data, octetstringvalue.data))
            return false;
        return true;
    }

    public final void setString(String s)
        throws IllegalArgumentException
    {
        data = TextUtils.parseByteList(s);
    }

    public String toString()
    {
        if(data.length == 0)
            return "(empty)";
        // The text part decodes the bytes with the platform default charset.
        return "(" + data.length + ") : " + TextUtils.bytesToHex(data) + " = " + (new String(data));
    }

    public final String toColonHex()
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < data.length; i++)
        {
            stringbuffer.append(ByteFormatter.format(data[i]));
            // Colons go only between bytes, so three bytes give three formatted values and two
            // colons.
            if(i != data.length - 1)
                stringbuffer.append(":");
        }
        return stringbuffer.toString();
    }

    public void setValue(Object obj)
    {
        // A byte array or a block's bytes are stored by reference; anything else is stored as the
        // bytes of its toString in the default charset.
        if(obj instanceof byte[])
            data = (byte[])obj;
        else
        if(obj instanceof ByteBlock)
            data = ((ByteBlock)obj).bytes;
        else
            setBytes(obj.toString());
    }

    public final void setBytes(String s)
    {
        data = s.getBytes();
    }

    public final int getLength()
    {
        return data.length;
    }

    public final void encode(DataOutputStream dataoutputstream, boolean flag)
        throws IOException
    {
        super.encode(dataoutputstream, flag);
        int i = 0;
        // The first short covers the length prefix plus the bytes: five bytes write 7, then 5,
        // then the five bytes; without the flag only 0 is written.
        if(flag)
            i = getLength() + 2;
        dataoutputstream.writeShort(i);
        if(flag)
        {
            dataoutputstream.writeShort(getLength());
            dataoutputstream.write(data);
        }
    }

    public final void decode(DataInputStream datainputstream, boolean flag)
        throws IOException
    {
        super.decode(datainputstream, flag);
        if(!flag)
            return;
        int word0 = datainputstream.readUnsignedShort();
        // payload length excludes the two-byte length prefix
        int i = totalLength - 2;
        // With totalLength 7 the prefix must read 5; a negative payload length or a mismatch
        // throws before any bytes are read.
        if(i < 0 || i != word0)
            throw new IOException("Expected " + i + " but was " + word0);
        byte abyte0[] = new byte[i];
        datainputstream.readFully(abyte0, 0, i);
        data = abyte0;
    }

    public final void validateLength()
        throws DecodeException
    {
        int i;
        // Only an over-long payload throws; a shorter one passes.
        if((i = totalLength - 2) > maxLength())
            throw new DecodeException((new StringBuffer()).append("Received octet string object (").append(super.item.name).append(") has invalid length. ").append("Max Size: ").append(maxLength()).append(" Actual: ").append(i).toString());
        else
            return;
    }

    public byte data[];

}
