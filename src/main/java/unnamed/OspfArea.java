/*
 * Holds an OSPF area identifier as exactly four octets, converts it to and from dotted-decimal
 * text, and compares areas by octet content.
 */
package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

public final class OspfArea
{
    public final byte octets[];

    public OspfArea()
    {
        this(new byte[] {
            0, 0, 0, 0
        });
    }

    /**
     * The array is kept as given, not copied, so later writes to it by the caller change this
     * area.
     */
    public OspfArea(byte bytes[])
    {
        if(bytes.length != 4)
        {
            throw new IllegalArgumentException("OSPF Area must have 4 octets");
        } else
        {
            octets = bytes;
            return;
        }
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            OspfArea ospfarea = (OspfArea)obj;
            return Arrays.equals(octets, ospfarea.octets);
        }
    }

    public final int hashCode()
    {
        return 0;
    }

    public final String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < octets.length; i++)
        {
            byte byte0 = octets[i];
            if(i != 0)
                stringbuffer.append(".");
            // Masking with 0xff prints each octet unsigned, so a stored -56 prints as 200 and {10,
            // 0, -56, 1} reads as 10.0.200.1.
            stringbuffer.append(byte0 & 0xff);
        }

        return stringbuffer.toString();
    }

    public static OspfArea parse(String s)
        throws NumberFormatException
    {
        byte abyte0[] = new byte[4];
        String s1 = s.trim();
        // Leading, trailing or doubled dots are rejected up front because StringTokenizer skips
        // empty fields; otherwise .1.2.3.4 would yield four tokens and parse.
        if(!s1.startsWith(".") && !s1.endsWith(".") && s1.indexOf("..") < 0)
        {
            StringTokenizer stringtokenizer = new StringTokenizer(s1, ".");
            if(stringtokenizer.countTokens() != abyte0.length)
                throw new NumberFormatException("Too many dots");
            for(int i = 0; i < abyte0.length; i++)
            {
                String s2 = stringtokenizer.nextToken();
                int j;
                // Each field must be 0 to 255; the cast then stores 200 as -56, which toString
                // prints back as 200.
                if((j = Integer.parseInt(s2)) < 0 || j > 255)
                    throw new NumberFormatException("Unsigned byte value out of range");
                abyte0[i] = (byte)j;
            }

            return new OspfArea(abyte0);
        } else
        {
            throw new NumberFormatException("Too many dots");
        }
    }

    public final boolean isZero()
    {
        for(int i = 0; i < octets.length; i++)
            if(octets[i] != 0)
                return false;

        return true;
    }
}
