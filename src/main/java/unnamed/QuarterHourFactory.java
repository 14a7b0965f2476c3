/*
 * Bin factory for quarter-hour history bins. It builds the packed-data, timestamp and invalid-bin
 * values with the quarter-hour attributes, and next moves a date forward 15 minutes in the date's
 * own time zone.
 */
package unnamed;

import java.util.Calendar;

public final class QuarterHourFactory implements BinFactory
{
	private QuarterHourFactory()
	{
	}

	public QuarterHourFactory(HistoryMarker marker)
	{
		this();
	}

	public final ZonedDate next(ZonedDate date)
	{
		Calendar calendar = date.toCalendar();
		// Calendar carries minutes into the next hour or day, so 23:50 plus 15 minutes gives 00:05
		// of the next day.
		calendar.add(Calendar.MINUTE, 15);
		return new ZonedDate(calendar.getTime(), calendar.getTimeZone());
	}

	public final EncodedValue createHistory(ObjectInstance no)
	{
		return new EncodedValue("Ethernet History QHour Packed Data",
				Attributes.QHOUR_PACKED_DATA, no);
	}

	public final DateTimeValue createTimestamp(ObjectInstance no, TimestampContext e)
	{
		return new DateTimeValue("Ethernet QHour Timestamp",
				Attributes.QHOUR_TIMESTAMP, no, e);
	}

	public final FlagValue createInvalidBin(ObjectInstance no)
	{
		return new FlagValue("Ethernet QHour Invalid Bin",
				Attributes.QHOUR_INVALID_BIN, no);
	}
}
