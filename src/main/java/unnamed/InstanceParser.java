/*
 * Turns text into an ObjectInstance: dotted text becomes a byte array and anything else a single
 * int. Any number error becomes an IllegalArgumentException that names the input.
 */
package unnamed;

import java.util.StringTokenizer;

public final class InstanceParser
{

    /**
     * A null input throws NullPointerException from indexOf, not the IllegalArgumentException.
     */
    public static ObjectInstance parse(String s)
    {
        try
        {
            if(containsDot(s))
                return new ObjectInstance(parseBytes(s));
            else
                return new ObjectInstance(Integer.parseInt(s));
        }
        catch(NumberFormatException numberformatexception)
        {
            throw new IllegalArgumentException(new StringBuffer().append("Illegal instance '").append(s).append("'").toString());
        }
    }

    private static boolean containsDot(String s)
    {
        return s.indexOf(".") != -1;
    }

    private static byte[] parseBytes(String s)
    {
        // StringTokenizer would drop a trailing empty part without notice, so it is rejected here;
        // empty parts elsewhere, as in "1..2", are dropped.
        if(s.endsWith("."))
            throw new NumberFormatException();
        StringTokenizer stringtokenizer = new StringTokenizer(s, ".");
        int i = stringtokenizer.countTokens();
        // One extra byte stays 0 after the parts, so "1.3.6" gives {1, 3, 6, 0}. Each part must
        // fit a signed byte, so "200" fails.
        byte bytes[] = new byte[i + 1];
        for(int j = 0; j < i; j++)
            bytes[j] = Byte.parseByte(stringtokenizer.nextToken());

        bytes[bytes.length - 1] = 0;
        return bytes;
    }
}
