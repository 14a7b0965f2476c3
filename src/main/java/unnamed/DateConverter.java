package unnamed;

/**
 * Converts between a date and time as the terminal keeps it (a ByteBlock of 8 or 11 bytes, see
 * ByteFormatter) and a ZonedDate. A date is written in the long form, with its zone's offset.
 */
public final class DateConverter implements Converter
{
    public final Object decode(Object encoded) throws Exception
    {
        return ByteFormatter.decodeDate(((ByteBlock) encoded).bytes);
    }

    public final Object encode(Object decoded)
    {
        return new ByteBlock(ByteFormatter.toBytes((ZonedDate) decoded));
    }
}
