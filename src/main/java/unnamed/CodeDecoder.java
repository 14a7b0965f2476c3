package unnamed;

import java.util.HashMap;

/**
 * mechanism for decoding strings into and arbitrary length set of bytes.
 * <p>
 * An object that translates a code to byte form according to the code map below. Each
 * character is mapped to a five bit binary string, the strings are joined, and every
 * complete group of eight bits is parsed to a byte.
 * <table>
 * <td><thead>Code Map</td> <br>
 *
 * <br>
 *
 * <table border="1" width="449">
 * <tr>
 *   <td valign="top" width="224" height="27">Code</td>
 *   <td valign="top" width="223" height="27">Binary</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">2 </td>
 * <td width="223" height="2">00000</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">3 </td>
 * <td width="223" height="2">00001</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">4 </td>
 * <td width="223" height="2">00010</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">5 </td>
 * <td width="223" height="2">00011</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">6 </td>
 * <td width="223" height="2">00100</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">7</td>
 * <td width="223" height="2">00101</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">8</td>
 * <td width="223" height="2">00110</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">9</td>
 * <td width="223" height="2">00111</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">A</td>
 * <td width="223" height="2">01000</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">B</td>
 * <td width="223" height="2">01001</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">C</td>
 * <td width="223" height="2">01010</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">D</td>
 * <td width="223" height="2">01011</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">E</td>
 * <td width="223" height="2">01100</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">F</td>
 * <td width="223" height="2">01101</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">G</td>
 * <td width="223" height="2">01110</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">H</td>
 * <td width="223" height="2">01111</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">J</td>
 * <td width="223" height="2">10000</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">K</td>
 * <td width="223" height="2">10001</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">L</td>
 * <td width="223" height="2">10010</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">M</td>
 * <td width="223" height="2">10011</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">N</td>
 * <td width="223" height="2">10100</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">P</td>
 * <td width="223" height="2">10101</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">Q</td>
 * <td width="223" height="2">10110</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">R</td>
 * <td width="223" height="2">10111</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">S</td>
 * <td width="223" height="2">11000</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">T</td>
 * <td width="223" height="2">11001</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">U</td>
 * <td width="223" height="2">11010</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">V</td>
 * <td width="223" height="2">11011</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">W</td>
 * <td width="223" height="2">11100</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">X</td>
 * <td width="223" height="2">11101</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">Y</td>
 * <td width="223" height="2">11110</td>
 * </tr>
 *
 * <tr>
 * <td width="224" height="2">Z</td>
 * <td width="223" height="2">11111</td>
 * </tr>
 *
 * </table>
 *
 */
public final class CodeDecoder
{
    /** the characters of the code */
    private static final char[] MAP =
        new char[] { '2', '3', '4', '5', '6','7', '8', '9', 'A', 'B', 'C',
                     'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P',
                     'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

    /** maps each code character to its five bit binary string */
    private static final HashMap CODES = new HashMap();

    /**
     * Each of the 32 code characters maps to a distinct five-bit string, from 00000 for '2' up to
     * 11111 for 'Z'. Keys are case-sensitive one-character strings; 0, 1, I, O and lower-case
     * letters have no entry.
     */
    static
    {
        // load the map
        CODES.put("2", "00000");
        CODES.put("3", "00001");
        CODES.put("4", "00010");
        CODES.put("5", "00011");
        CODES.put("6", "00100");
        CODES.put("7", "00101");
        CODES.put("8", "00110");
        CODES.put("9", "00111");
        CODES.put("A", "01000");
        CODES.put("B", "01001");
        CODES.put("C", "01010");
        CODES.put("D", "01011");
        CODES.put("E", "01100");
        CODES.put("F", "01101");
        CODES.put("G", "01110");
        CODES.put("H", "01111");
        CODES.put("J", "10000");
        CODES.put("K", "10001");
        CODES.put("L", "10010");
        CODES.put("M", "10011");
        CODES.put("N", "10100");
        CODES.put("P", "10101");
        CODES.put("Q", "10110");
        CODES.put("R", "10111");
        CODES.put("S", "11000");
        CODES.put("T", "11001");
        CODES.put("U", "11010");
        CODES.put("V", "11011");
        CODES.put("W", "11100");
        CODES.put("X", "11101");
        CODES.put("Y", "11110");
        CODES.put("Z", "11111");

    }

    /**
     * Accepts a string of characters and converts them to corresponding bytes.
     *
     * @param input to be converted.
     * @return byte[] array, or <code>null</code> if a character is not in the code.
     */
    public static byte[] decode(String input)
    {
        // a temporary object used to store the binary representation of the specified
        // string
        StringBuffer map = new StringBuffer();

        // for each charcter of the array
        for (int i = 0; i < input.length(); i++)
        {
            // retrieve the binary representation of the character
            String key = String.valueOf(input.charAt(i));
            // A character without an entry makes decode return null at once, even if earlier
            // characters matched; a null input throws from input.length(), and an empty input
            // gives an empty array.
            String code = (String) CODES.get(key);

            // if the entry was not found then we have a mismatch
            if (code == null) return null;

            // otherwise the code has valid binary representation
            map.append(new StringBuffer(code));
        }

        // create a buffer of bytes, one for each complete group of 8 bits
        byte[] bytes = new byte[map.length() / 8];

        // parse and extract the binary data from the map
        for (int i = 0; i < bytes.length; i++)
        {
            // extract one byte (8 bits of data) from the beginning of the code block
            String word = map.substring(0, 8);

            // remove the data we have just retrieved from the buffer
            map.delete(0, 8);

            // store the byte in the byte array
            bytes[i] = (byte) Integer.parseInt(word, 2);

        }

        // Only complete groups of eight bits become bytes, and leftover bits are dropped. Bit
        // order is kept, so the first character supplies the high bits of the first byte. Example:
        // "A3" gives 01000 00001, ten bits, so one byte 01000000 = 64 is produced and the trailing
        // 01 is lost. Eight characters give 40 bits, exactly five bytes. Groups from 10000000
        // upward parse above 127 and are stored as negative bytes, so 11111111 becomes -1.
        return bytes;
    }
}
