package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts between the values the terminal sends and Java values: truth values, unsigned bytes,
 * hex text, unsigned numbers and date-and-time octet strings. Several callers name the same
 * conversion differently; each name is kept and leads to one implementation.
 * <p>
 * A truth value is the integer 1 for true and 2 for false; any other code is refused. A date and
 * time is 8 or 11 bytes: year (2 bytes, big-endian), month, day, hour, minutes, seconds,
 * deci-seconds and, in the long form, '+' or '-' with the hours and minutes from UTC. The short
 * form is in UTC.
 */
public final class ByteFormatter {

    /** The code of true. */
    private static final int TRUE = 1;
    /** The code of false. */
    private static final int FALSE = 2;

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private ByteFormatter() {
    }

    // ----- truth values

    /**
     * @return the code of the truth value: 1 for true, 2 for false.
     */
    public static int format(boolean b) {
        return b ? TRUE : FALSE;
    }

    /** Same as {@link #format(boolean)}. */
    public static int fromBoolean(boolean b) {
        return format(b);
    }

    /** Same as {@link #format(boolean)}. */
    public static int formatBoolean(boolean b) {
        return format(b);
    }

    /** Same as {@link #format(boolean)}. */
    public static int encode(boolean b) {
        return format(b);
    }

    /** Same as {@link #format(boolean)}. */
    public static int toInt(boolean b) {
        return format(b);
    }

    /** Same as {@link #format(boolean)}: the code as the value of a request. */
    public static int toBytes(boolean b) {
        return format(b);
    }

    /**
     * @return true for code 1, false for code 2.
     * @throws IllegalArgumentException for any other code.
     */
    public static boolean toBoolean(int code) {
        if (code == TRUE) {
            return true;
        }
        if (code == FALSE) {
            return false;
        }
        throw new IllegalArgumentException("Not a truth value: " + code);
    }

    /** Same as {@link #toBoolean(int)}. */
    public static boolean parseBoolean(int code) {
        return toBoolean(code);
    }

    /** Same as {@link #toBoolean(int)}. */
    public static boolean parseFlag(int code) {
        return toBoolean(code);
    }

    /** Same as {@link #toBoolean(int)}. */
    public static boolean decode(int code) {
        return toBoolean(code);
    }

    // ----- unsigned values and hex text

    /**
     * @return the low eight bits as an unsigned value, so the byte -1 gives 255.
     */
    public static int toUnsigned(int b) {
        return b & 0xff;
    }

    /** Same as {@link #toUnsigned(int)}. */
    public static int unsigned(int b) {
        return toUnsigned(b);
    }

    /** Same as {@link #toUnsigned(int)}: a flags byte sent as an integer. */
    public static int normalize(int flags) {
        return toUnsigned(flags);
    }

    /**
     * @return the integer read as an unsigned 32-bit number, so -1 gives 4294967295.
     */
    public static long parseLong(int value) {
        return value & 0xffffffffL;
    }

    /**
     * @return the item's value in thousandths as a decimal of scale 3, so 12500 gives 12.500
     *         and -25 gives -0.025 (the terminal sends fractional settings as thousandths).
     */
    public static BigDecimal toDecimal(CircuitDetails item) {
        return BigDecimal.valueOf(item.value, 3);
    }

    /**
     * @return the item's value in thousandths of a value that cannot be negative: the 32 bits
     *         read unsigned, so -1 gives 4294967.295.
     */
    public static BigDecimal toDecimalUnits(CircuitDetails item) {
        return BigDecimal.valueOf(parseLong(item.value), 3);
    }

    /**
     * @return the bytes read as one unsigned big-endian number; no bytes give 0.
     */
    public static BigDecimal toNumber(byte[] bytes) {
        return new BigDecimal(new BigInteger(1, bytes));
    }

    /**
     * @return the byte as two lower-case hex digits, so -1 gives "ff" and 10 gives "0a".
     */
    public static String format(byte b) {
        return hex(toUnsigned(b));
    }

    /**
     * @return the character's code as at least two lower-case hex digits, so 'A' gives "41".
     */
    public static String format(char c) {
        return hex(c);
    }

    private static String hex(int value) {
        String text = Integer.toHexString(value);
        return text.length() < 2 ? "0" + text : text;
    }

    /**
     * @return the text up to its first NUL, with every other control character turned into a
     *         space.
     */
    public static String clean(String text) {
        int end = text.indexOf('\0');
        if (end >= 0) {
            text = text.substring(0, end);
        }
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            buffer.append(Character.isISOControl(c) ? ' ' : c);
        }
        return buffer.toString();
    }

    // ----- date and time

    /**
     * Reads a date and time of 8 or 11 bytes.
     *
     * @throws IllegalArgumentException when the length, a field or the zone is out of range.
     */
    public static ZonedDate decodeDate(byte[] bytes) {
        if (bytes == null || (bytes.length != 8 && bytes.length != 11)) {
            throw new IllegalArgumentException("A date and time has 8 or 11 bytes");
        }
        int year = (toUnsigned(bytes[0]) << 8) | toUnsigned(bytes[1]);
        int month = field(bytes, 2, 1, 12);
        int day = field(bytes, 3, 1, 31);
        int hour = field(bytes, 4, 0, 23);
        int minute = field(bytes, 5, 0, 59);
        // 60 is a leap second, which a calendar cannot hold.
        int second = Math.min(field(bytes, 6, 0, 60), 59);
        int deciSecond = field(bytes, 7, 0, 9);
        TimeZone zone = UTC;
        if (bytes.length == 11) {
            char direction = (char) toUnsigned(bytes[8]);
            if (direction != '+' && direction != '-') {
                throw new IllegalArgumentException("Bad direction from UTC: " + toUnsigned(bytes[8]));
            }
            int zoneHours = field(bytes, 9, 0, 14);
            int zoneMinutes = field(bytes, 10, 0, 59);
            zone = TimeZone.getTimeZone("GMT" + direction + zoneHours + ":" + (zoneMinutes < 10 ? "0" : "") + zoneMinutes);
        }
        Calendar calendar = new GregorianCalendar(zone);
        calendar.clear();
        calendar.setLenient(false);
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, deciSecond * 100);
        // A day the month does not have makes the strict calendar throw IllegalArgumentException.
        return new ZonedDate(calendar.getTime(), zone);
    }

    private static int field(byte[] bytes, int index, int min, int max) {
        int value = toUnsigned(bytes[index]);
        if (value < min || value > max) {
            throw new IllegalArgumentException("Date field " + index + " out of range: " + value);
        }
        return value;
    }

    /** Same as {@link #decodeDate(byte[])}. */
    public static ZonedDate toDate(byte[] bytes) {
        return decodeDate(bytes);
    }

    /** Same as {@link #decodeDate(byte[])}. */
    public static ZonedDate fromBytes(byte[] bytes) {
        return decodeDate(bytes);
    }

    /**
     * Writes the date in the long form, with the offset from UTC its zone has at that date;
     * {@link #decodeDate(byte[])} reads it back to the tenth of a second.
     */
    public static byte[] toBytes(ZonedDate date) {
        Calendar calendar = date.toCalendar();
        int year = calendar.get(Calendar.YEAR);
        int offsetMinutes = date.zone.getOffset(date.date.getTime()) / 60000;
        int absOffset = Math.abs(offsetMinutes);
        return new byte[] {
            (byte) (year >> 8),
            (byte) year,
            (byte) (calendar.get(Calendar.MONTH) + 1),
            (byte) calendar.get(Calendar.DAY_OF_MONTH),
            (byte) calendar.get(Calendar.HOUR_OF_DAY),
            (byte) calendar.get(Calendar.MINUTE),
            (byte) calendar.get(Calendar.SECOND),
            (byte) (calendar.get(Calendar.MILLISECOND) / 100),
            (byte) (offsetMinutes < 0 ? '-' : '+'),
            (byte) (absOffset / 60),
            (byte) (absOffset % 60)
        };
    }
}
