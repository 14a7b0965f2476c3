package unnamed;

import java.util.TimeZone;

/**
 * The terminal's codes of dates and time zones (see ByteFormatter): a date and time in its long
 * form of 11 bytes, whose last three bytes are the offset from UTC ('+' or '-', hours, minutes).
 */
public final class Codes
{
    private Codes()
    {
    }

    /** The date in the long form, with the offset its zone has at that date. */
    public static byte[] encode(ZonedDate date)
    {
        return ByteFormatter.toBytes(date);
    }

    /**
     * The zone of an offset from UTC coded in three bytes from the given index: '+' or '-', the
     * hours and the minutes.
     *
     * @throws IllegalArgumentException when the bytes are no offset
     */
    public static TimeZone toTimeZone(byte[] bytes, int offset)
    {
        char direction = (char) (bytes[offset] & 0xff);
        int hours = bytes[offset + 1] & 0xff;
        int minutes = bytes[offset + 2] & 0xff;
        if ((direction != '+' && direction != '-') || hours > 14 || minutes > 59)
            throw new IllegalArgumentException("Not an offset from UTC: " + direction + hours + ":" + minutes);
        return TimeZone.getTimeZone("GMT" + direction + hours + ":" + (minutes < 10 ? "0" : "") + minutes);
    }
}
