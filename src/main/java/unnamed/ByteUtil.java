package unnamed;

/**
 * Helper class to convert strings to byte arrays.
 */
public abstract class ByteUtil {

    /**
     * Encodes the string with {@link StringCodec#encode(String, String)} and returns the bytes of
     * the result without its first two characters.
     * 
     * @param str to convert.
     * @return the bytes of the encoded string.
     */
    public static byte[] toBytes(String str) {
        str = StringCodec.encode("/.", str);
        return str.substring(2).getBytes();
    }

    /**
     * Parses the upper-cased string into bytes.
     * 
     * @param hexString the string to parse.
     * @return the parsed bytes, or an empty array if parsing gave no result.
     */
    public static byte[] hexToBytes(String hexString) {
        final byte[] mib;
        mib = HexParser.parse(hexString.toString().toUpperCase());

        // Check that we got something
        return mib == null ? "".getBytes() : mib;
    }
}
