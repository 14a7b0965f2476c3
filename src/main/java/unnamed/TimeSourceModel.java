package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * A model that manages the time source mode.
 */
public class TimeSourceModel
    extends ModelController
    implements HistorySource, ForwardingListener
{
    // constants used to indicate mode
    private static final int HISTORY = 0; // time from the date and time source
    private static final int LOCAL = 1; // local time of this machine
    /**
     * HISTORY and DEVICE both read the date and time source; getCurrentTime makes no difference
     * between them.
     */
    private static final int DEVICE = 2; // time from the date and time source
    /**
     * DEFAULT always returns the same instant, the one captured in the constructor.
     */
    private static final int DEFAULT = 3; // time taken when the model was created

    // zone infos for all available time zones
    private TimeZoneInfo[] zones = null;

    // Defaults to history time 
    private int timeSourceMode = HISTORY;

    // date and time source
    private final DateAndTimeValueInterface dateTimeSource;

    /**
     * Set once in the constructor and never changed afterwards in this class.
     */
    private ZonedDate defaultTime = null;

    /**
     * Creates a time source model for the given date and time source
     * and parent context.
     */
    public TimeSourceModel(DateAndTimeValueInterface timeSource,
                           Context parentContext)
    {
        super(parentContext);
        Checks.requireNonNull(timeSource);
        dateTimeSource = timeSource;
        // Builds zones once, for every ID TimeZone reports; nothing else in this class rebuilds
        // it.
        fireChanged();
        // Captured at construction in the JVM default zone, so DEFAULT mode shows a time that
        // never advances.
        defaultTime = new ZonedDate(GregorianCalendar.getInstance().getTime(),
                                    TimeZone.getDefault());
        bindSource(dateTimeSource);
        // leave the model inactive
        active = false;
    }

    /**
     * Builds the zone infos for all available time zone IDs.
     */
    private void fireChanged()
    {
        // Get list of available time zone IDs
        final String[] availableZoneIDs = TimeZone.getAvailableIDs();

        // Get calendar for utility to create time zone info from an ID
        final Calendar cal = Calendar.getInstance();

        // Generate list of time zone infos

        zones = new TimeZoneInfo[availableZoneIDs.length];

        // One calendar serves every zone. createZoneInfo resets its zone each time, so all offsets
        // are taken at the same instant, including any DST in effect then.
        for (int i = 0; i < availableZoneIDs.length; i++) {
            zones[i] =
                createZoneInfo(cal, availableZoneIDs[i],
                               TimeZone.getTimeZone(availableZoneIDs[i]));
        }

    }

    /**
     * Gets the time from the date and time source.
     * @return a zoned date
     */
    public final ZonedDate getDeviceTime() {
        return dateTimeSource.getDateAndTime();
    }

    /**
     * Gets the time for the current time source mode.
     */
    public final ZonedDate getCurrentTime() {

        // Any mode other than DEFAULT and LOCAL reads the date and time source.
        switch (timeSourceMode) {
        case HISTORY:
            // Falls through
        case DEVICE:
            return dateTimeSource.getDateAndTime();
        case LOCAL:
            return getLocalTime();
        case DEFAULT:
            return defaultTime;
        default:
            // With assertions disabled an unknown mode does not stop here; it falls back to device
            // time below.
            assert (false) : "Unknown timesource = " + timeSourceMode;
        }
        // Reached for an unknown mode when assertions are disabled.
        return dateTimeSource.getDateAndTime();
    }

    /** The time a history clear is stamped with: the time of the current time source. */
    public final ZonedDate getLatest() {
        return getCurrentTime();
    }

    /**
     * Gets the local time as a zoned date.
     */
    public static ZonedDate getLocalTime() {
        // Get local time
        final Calendar gcal = GregorianCalendar.getInstance();

        // Get information about time zone
        final TimeZoneInfo tzi = zoneInfoFor(gcal.getTimeZone());

        return new ZonedDate(gcal.getTime(), tzi.getTimeZone());
    }

    /**
     * Resets the mode to history.
     */
    public final void onBeforeStart() {
        startRun();
    }

    /**
     * Resets the mode to history and notifies listeners.
     */
    private void startRun() {
        // onBeforeStart, onDisconnect and onAfterStop all go through here, so each one resets the
        // mode and fires.
        timeSourceMode = HISTORY;
        fireStop();
    }

    /**
     * Resets the mode to history.
     */
    public final void onDisconnect() {
        startRun();
    }

    /**
     * Resets the mode to history.
     */
    public final void onAfterStop() {
        startRun();
    }

    /**
     * Formats the offset for a time zone as a string.
     */
    private static String formatGmtOffset(int gmtOffset) {
        // Set up string buffer for assembling offset
        final StringBuffer sb = new StringBuffer("(GMT");

        // Add plus sign, if GMT offset is positive
        if (gmtOffset > 0) {
            // Only positive offsets need an explicit sign; a negative sign comes from appending
            // the negative hour value.
            sb.append("+");
        }
        // A zero offset prints "(GMT)" with no hours or minutes.
        if (gmtOffset == 0) {
            sb.append(")"); // just display "GMT"
        } else {
            // Displays hours and minutes, as offsets are not always
            // given in even hours.
            // Get the offset in minutes.
            int minsOffset = gmtOffset / (60 * 1000);

            // Minutes are made positive so the leftover below is never negative for negative
            // offsets.
            if (minsOffset < 0) {
                // Multiply by -1 since int division returns
                // negative value
                minsOffset *= -1;
            }
            // Get the offset in hours.
            int hrsOffset = gmtOffset / (60 * 60 * 1000);

            // Hours truncate toward zero and keep their sign, so -12600000 ms gives -3 here and
            // "(GMT-3:30)" in the end.
            sb.append(hrsOffset);
            sb.append(":");
            if (hrsOffset < 0) {
                hrsOffset *= -1;
            }
            // Minutes left over after the whole hours
            final int minutes = minsOffset - hrsOffset * 60;

            // minutes is 0 to 59 here. Example: 19800000 ms gives minsOffset 330, hrsOffset 5 and
            // minutes 30, so "(GMT+5:30)"; 3600000 ms gives "(GMT+1:00)". Hours are not padded,
            // minutes always have two digits.
            if (minutes > 9) {
                sb.append(minutes);
                sb.append(")");
            } else if ((minutes > 0) && (minutes < 10)) {
                sb.append("0");
                sb.append(minutes);
                sb.append(")");
            } else {
                // No minutes
                sb.append("00)");
            }
        }
        return sb.toString();
    }

    /**
     * Creates a zone info for the given one.
     */
    private static TimeZoneInfo zoneInfoFor(TimeZone zone) {
        // A fresh calendar per call, so the offset is the one in effect at the time of the call.
        return createZoneInfo(Calendar.getInstance(), zone.getID(), zone);
    }

    /**
     * Creates a zone info for the given time zone.
     * <p>
     * This code uses the calendar passed by the caller to calculate
     * the GMT offset.
     */
    private static TimeZoneInfo
        createZoneInfo(Calendar cal, String name, TimeZone zone)
    {
        // Set timezone for our calendar
        cal.setTimeZone(zone);

        // Build a information string for the time zone from name and GMT offset
        final String infoGMT =
            formatGmtOffset(cal.get(Calendar.ZONE_OFFSET)
                            + cal.get(Calendar.DST_OFFSET));

        // infoGMT is the zone offset plus the DST offset at the calendar's instant, so one zone
        // can show different text in summer and in winter.
        return new TimeZoneInfo(name, infoGMT);
    }
}
