package unnamed;

import java.util.Arrays;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * The time zones a terminal can be set to. The terminal keeps an offset from UTC, not a region,
 * so there is one zone per offset the time zones of the world have (without daylight saving).
 */
public final class FrameUtils
{
    private FrameUtils()
    {
    }

    /** One fixed-offset zone ("GMT+5:30") per offset from UTC in use, from the westernmost. */
    public static TimeZone[] getAvailableZones()
    {
        TreeSet offsets = new TreeSet();
        String[] ids = TimeZone.getAvailableIDs();
        for (int i = 0; i < ids.length; i++)
            offsets.add(new Integer(TimeZone.getTimeZone(ids[i]).getRawOffset()));
        Integer[] sorted = (Integer[]) offsets.toArray(new Integer[offsets.size()]);
        Arrays.sort(sorted);
        TimeZone[] zones = new TimeZone[sorted.length];
        for (int i = 0; i < sorted.length; i++)
            zones[i] = zoneOf(sorted[i].intValue());
        return zones;
    }

    /** The fixed-offset zone of an offset from UTC in milliseconds. */
    public static TimeZone zoneOf(int offsetMillis)
    {
        int minutes = Math.abs(offsetMillis) / 60000;
        return TimeZone.getTimeZone("GMT" + (offsetMillis < 0 ? "-" : "+") + (minutes / 60) + ":"
            + (minutes % 60 < 10 ? "0" : "") + (minutes % 60));
    }
}
