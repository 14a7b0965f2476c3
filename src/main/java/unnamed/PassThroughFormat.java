/*
 * A Format that does no conversion: formatting appends the value's string form, and parsing
 * returns the text unchanged.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class PassThroughFormat extends Format
{
    public final StringBuffer format(Object value, StringBuffer buffer, FieldPosition field)
    {
        return buffer.append(value);
    }

    public final Object parseObject(String source, ParsePosition pos)
    {
        // Takes everything from the parse position to the end and moves the position there. For
        // example, "abc" at index 1 yields "bc" and the position becomes 3.
        String result = source.substring(pos.getIndex());
        pos.setIndex(source.length());
        return result;
    }

    public final Object parseObject(String source) {
        return source;
    }
}
