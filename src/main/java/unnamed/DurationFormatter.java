package unnamed;

/**
 * Writes a duration given in seconds as words, for the long texts of the diagnostic control
 * timers ("... 1 hour, 2 minutes, 5 seconds remaining."). Parts that are zero are left out; a
 * duration of 0 gives "0 seconds". The abbreviated form uses the unit letters ("1h 2m 5s").
 */
public final class DurationFormatter
{
    private static final int[] UNIT_SECONDS = { 3600, 60, 1 };
    private static final String[] UNIT_NAMES = { "hour", "minute", "second" };
    private static final String[] UNIT_LETTERS = { "h", "m", "s" };

    private DurationFormatter()
    {
    }

    public static String format(int seconds, boolean abbreviated)
    {
        StringBuffer text = new StringBuffer();
        int rest = seconds;
        for (int i = 0; i < UNIT_SECONDS.length; i++)
        {
            int count = rest / UNIT_SECONDS[i];
            rest = rest % UNIT_SECONDS[i];
            // The seconds part is written when nothing else was, so 0 still reads "0 seconds".
            if (count == 0 && !(i == UNIT_SECONDS.length - 1 && text.length() == 0))
            {
                continue;
            }
            if (text.length() > 0)
            {
                text.append(abbreviated ? " " : ", ");
            }
            text.append(count);
            if (abbreviated)
            {
                text.append(UNIT_LETTERS[i]);
            } else
            {
                text.append(" ").append(TextUtils.pluralize(count, UNIT_NAMES[i]));
            }
        }
        return text.toString();
    }
}
