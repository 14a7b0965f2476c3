package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Static string helpers; the class holds no state and cannot be instantiated.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Pads on the left, because the fill goes before s: padString("4", 2, '0') gives "04".
     */
    public static String padString(final String s, final int length, final char c) {
        return TextUtils.padString(s, length, c, true);
    }

    /**
     * insertAtEnd true puts s after the fill, which pads on the left. False puts s first, so
     * ("ab", 4, '.', false) gives "ab..".
     */
    public static String padString(final String s, final int length, final char insertedCharacter,
                                   final boolean insertAtEnd) {

        // Strings already at or past length come back unchanged; they are never truncated.
        if (s.length() >= length) {
            return s;
        }

        StringBuffer buffer;
        int insertionCount;

        insertionCount  = length - s.length();

        assert insertionCount > 0;

        buffer = new StringBuffer();
        for (int i = 0; i < insertionCount; ++i) {
            buffer.append(insertedCharacter);
        }

        if (insertAtEnd) {
            buffer.append(s);
        } else {
            buffer.insert(0, s);
        }

        return buffer.toString();
    }

    public static String toStringOrDefault(final Object object, final String replacement) {
        if (object == null) {
            return replacement;
        }
        return object.toString();
    }

    public static String pluralize(final long count, final String singularForm) {
        // Only exactly 1 keeps the singular form. 0 and negative counts get a plain "s", so (0,
        // "file") gives "files".
        if (count == 1) {
            return singularForm;
        }
        return new StringBuffer().append(singularForm).append("s").toString();
    }

    /**
     * Returns the bytes as space-separated, two-digit hex values of their unsigned values.
     */
    public static String bytesToHex(final byte[] bytes) {
        StringBuffer buffer;
        int bytesAsInt;
        String byteAsString;

        buffer          = new StringBuffer();

        for (int i = 0; i < bytes.length; ++i) {
            // The separator goes only between values, so there is no trailing space and an empty
            // array gives "".
            if (i != 0) {
                buffer.append(" ");
            }
            bytesAsInt = ByteFormatter.toUnsigned(bytes[i]);
            // Renders lowercase hex with no leading zero: 10 becomes "a" and 255 becomes "ff".
            byteAsString =
                new BigInteger(new StringBuffer().append("").append(bytesAsInt).toString())
                        .toString(16);

            // We want to output byte values in hex, even if they are only one
            // digit (i.e. 04 instead of 4).

            byteAsString = TextUtils.padString(byteAsString, 2, '0');
            buffer.append(byteAsString);
        }

        return buffer.toString();
    }

    public static byte[] hexToBytes(final String s) {
        StringTokenizer st;
        byte[] bytes;

        // Splits on any whitespace, so the output of bytesToHex parses back. A blank string gives
        // an empty array.
        st      = new StringTokenizer(s);
        bytes   = new byte[st.countTokens()];

        for (int i = 0; i < bytes.length; ++i) {
            // The cast keeps the low eight bits, so "ff" gives -1 and "100" gives 0. A non-hex
            // token throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(st.nextToken(), 16);
        }

        return bytes;
    }

    /**
     * Returns the string array formed by removing all duplicate blocks of strings from the input
     * array. A block of strings is duplicated if there are other identical blocks of strings in the
     * array.
     *
     * @param input
     *            original string array
     * @return string array containing only unique blocks of strings
     */
    public static String[] uniqueBlocks(final String[] input) {
        // A block is the lines up to and including a blank line. Leading blanks and runs of blank
        // lines are dropped, and lines after the last blank are never emitted. The first copy of
        // each block is kept in order, so ["a","","b","","a",""] gives ["a","","b",""]. A null
        // element throws.
        List blocks;
        List currentBlock;
        List result;

        blocks          = new ArrayList();
        currentBlock    = new ArrayList();
        result          = new ArrayList();

        // Create a list of unique blocks.
        for (int i = 0; i < input.length; ++i) {
            if (input[i].equals("")) {
                if (currentBlock.size() > 0) {

                    // Add the blank line to the current block and examine
                    // it for
                    // uniqueness.

                    currentBlock.add(input[i]);

                    if (blocks.size() == 0) {
                        blocks.add(currentBlock.toArray(new String[currentBlock.size()]));
                    } else if (!TextUtils.containsBlock(blocks, currentBlock)) {
                        blocks.add(currentBlock.toArray(new String[currentBlock.size()]));
                    }

                    // toArray has already copied the lines, so clearing does not change the stored
                    // block.
                    currentBlock.clear();
                }
            } else {
                currentBlock.add(input[i]);
            }
        }

        // Create the resulting string array.
        for (int i = 0; i < blocks.size(); ++i) {
            String[] currentBlockAsStringArray;

            currentBlockAsStringArray = (String[]) blocks.get(i);

            for (int j = 0; j < currentBlockAsStringArray.length; ++j) {
                result.add(currentBlockAsStringArray[j]);
            }
        }

        return (String[]) result.toArray(new String[result.size()]);
    }

    private static boolean containsBlock(final List list, final List block) {

        String[] blockAsStringArray;
        boolean found;

        blockAsStringArray = (String[]) block.toArray(new String[block.size()]);

        for (int i = 0; i < list.size(); ++i) {
            String[] currentBlock;

            currentBlock = (String[]) list.get(i);

            // Blocks match only when they have equal length and case-sensitively equal lines, the
            // blank terminator included.
            if (currentBlock.length == blockAsStringArray.length) {
                found = true; // Assume found, unless the text differs.

                for (int j = 0; j < currentBlock.length; ++j) {
                    if (!blockAsStringArray[j].equals(currentBlock[j])) {
                        found = false;
                    }
                }

                if (found) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the given <code>String</code> with its first character set to upper-case.
     */
    public static String capitalize(final String s) {
        // An empty string throws StringIndexOutOfBoundsException. Only the first character
        // changes, using the default locale.
        return new StringBuffer().append(s.substring(0, 1).toUpperCase())
                .append(s.substring(1, s.length())).toString();
    }

    /**
     * Return the given <code>Object</code>'s string value, after eliminating any embedded
     * <code>'\n' (newline)</code> characters.
     *
     * @return null if obj is null, or its string equivalent with embedded newlines replaced by
     *         spaces otherwise.
     */
    public static String joinLines(final Object object) {

        if (object == null) {
            return null;
        }

        StringBuffer result;
        StringTokenizer st;

        result  = new StringBuffer();
        // Empty tokens are skipped, so "a\n\nb\n" gives "a b"; "\r" is kept.
        st      = new StringTokenizer(object.toString(), "\n");

        while (st.hasMoreTokens()) {
            result.append(st.nextToken()).append(" ");
        }

        // trim drops the space the loop appends after the last line.
        return result.toString().trim();
    }

    /**
     * @param text
     *            original string
     * @param maxWidth
     *            int
     * @return text string parsed and changed to provide <code>maxWidth</code> sized lines. lines
     *         are broken at word boundaries if possible.
     */
    public static String wrapText(final String text, final int maxWidth) {
        // Example: wrapText("aa bb cc", 5) gives "aa bb\ncc". The space that overflows starts the
        // next line and is trimmed away.
        StringTokenizer st;
        StringBuffer result;
        StringBuffer currentLine;

        // Delimiters come back as one-character tokens, so spaces, tabs and newlines count toward
        // the width.
        st              = new StringTokenizer(text, "\t\n ", true);
        result          = new StringBuffer();
        currentLine     = new StringBuffer();

        while (st.hasMoreTokens()) {
            String token;

            token = st.nextToken();

            // A word wider than maxWidth is not split. It gets a line of its own, and the next
            // token wraps after it.
            if (token.length() > maxWidth) {
                if (currentLine.length() > 0) {
                    result.append(currentLine.toString().trim()).append("\n");
                }
                currentLine = new StringBuffer(token);
            } else if (currentLine.length() + token.length() > maxWidth) {

                // wrap and add this token to the new line
                result.append(currentLine.toString().trim()).append("\n");
                currentLine = new StringBuffer(token);

            } else {

                // add token to current line
                currentLine.append(token);

                // A newline token that fits forces a break. One that overflows just starts the
                // next line and is trimmed away.
                if (token.endsWith("\n")) {
                    // wrap and reset the current line
                    result.append(currentLine.toString().trim()).append("\n");
                    currentLine = new StringBuffer();
                }
            }
        }

        //Append the last line
        result.append(currentLine.toString().trim());

        return result.toString();
    }

    /**
     * Change the specified text string into an HTML <code>String</code> by inserting the proper
     * HTML
     * tags
     *
     * @param text
     *            string containing characters that involve tags <>
     * @return text string with all necessary HTML tags included
     */
    public static String toHtml(final String text) {
        if (text == null) {
            return null;
        }

        String str = text;

        // Only newlines and tabs are replaced; each tab becomes a single &nbsp;.
        str = str.replaceAll("\n", "<br>");
        str = str.replaceAll("\t", "&nbsp;");

        return new StringBuffer().append("<html>").append(str).append("</html>").toString();
    }

    public static byte[] parseByteList(final String string) {
        byte[] list;

        // Determine the number of items in the string.
        int listSize = 1;

        // Stops before the last character so that a trailing separator adds no item: "1,2," holds
        // two items.
        for (int i = 0; i < string.length() - 1; ++i) {
            char ch;

            ch = string.charAt(i);

            if (ch == ':' || ch == ',') {
                ++listSize;
            }
        }

        // Parse the items.
        list = new byte[listSize];

        int index = 0;
        int begin = 0;

        for (int i = 0; i < string.length(); ++i) {
            char ch;

            ch = string.charAt(i);

            if (ch == ':' || ch == ',') {
                list[index++] = TextUtils.parseByte(string, begin, i);
                begin = i + 1;
            }
        }

        // Skips the empty tail after a trailing separator. An empty item between separators parses
        // as 0.
        if (begin != string.length()) {
            list[index++] = TextUtils.parseByte(string, begin, string.length());
        }

        assert index == list.length;

        return list;
    }

    private static byte parseByte(final String string, final int begin, final int end) {
        int value;
        int sign;
        int index;

        value   = 0;
        sign    = +1;
        index   = begin;

        // Accepts one leading '-' followed by decimal digits only. '+', spaces and hex digits
        // throw NumberFormatException, with the whole string as message.
        if (string.charAt(index) == '-') {
            ++index;
            sign = -1;
        }

        while (index < end) {
            char ch;

            ch = string.charAt(index);

            if (ch < '0' || ch > '9') {
                throw new NumberFormatException(string);
            }

            value = 10 * value + ch - '0';
            ++index;
        }

        // Out-of-range values wrap through the cast: "200" gives -56 and "256" gives 0.
        return (byte) (value * sign);
    }

    /** The text with &, <, > and " written as entities, for HTML or XML; null gives "". */
    public static String escapeMarkup(String text)
    {
        if (text == null)
            return "";
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '<')
                out.append("&lt;");
            else if (c == '>')
                out.append("&gt;");
            else if (c == '&')
                out.append("&amp;");
            else if (c == '"')
                out.append("&quot;");
            else
                out.append(c);
        }
        return out.toString();
    }
}
