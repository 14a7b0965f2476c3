package unnamed;

/**
 * Formats a time span given in seconds: "hh:mm:ss", the hours running on past a day, or with the
 * days apart ("2d 03:04:05").
 */
public final class ValueFormat
{
    private ValueFormat()
    {
    }

    /**
     * @param seconds  the time span; a negative one is formatted as 0
     * @param withDays whether whole days are shown apart from the hours
     */
    public static String format(long seconds, boolean withDays)
    {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        StringBuffer text = new StringBuffer();
        if (withDays && hours >= 24)
        {
            text.append(hours / 24).append("d ");
            hours %= 24;
        }
        text.append(twoDigits(hours)).append(':').append(twoDigits(s / 60 % 60)).append(':').append(twoDigits(s % 60));
        return text.toString();
    }

    private static String twoDigits(long n)
    {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
