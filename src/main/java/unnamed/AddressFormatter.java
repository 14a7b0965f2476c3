package unnamed;

import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * Formats and parses IPv4 addresses in dotted form ("192.168.1.20") for the cells that edit them.
 * An address is a Direction; four bytes as the terminal sends them (a ByteBlock) are shown too.
 * Dotted text parses at once, so no text needs parsing in the background.
 */
public final class AddressFormatter extends AsyncParser
{
    /** False: every text is parsed at once (see AsyncParser). */
    public final boolean validate(String text)
    {
        return false;
    }

    public final StringBuffer format(Object value, StringBuffer buffer, FieldPosition position)
    {
        if (value instanceof Direction)
            buffer.append(((Direction) value).asString());
        else if (value instanceof ByteBlock && ((ByteBlock) value).bytes != null && ((ByteBlock) value).bytes.length == 4)
            buffer.append(new Direction(((ByteBlock) value).bytes).asString());
        return buffer;
    }

    /** The Direction of the dotted text; null (and the error index set) when it is none. */
    public final Object parseObject(String text, ParsePosition position)
    {
        String rest = text.substring(position.getIndex());
        if (!Direction.isValid(rest))
        {
            position.setErrorIndex(position.getIndex());
            return null;
        }
        position.setIndex(text.length());
        return new Direction(rest);
    }
}
