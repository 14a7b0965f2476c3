/*
 * Bin factory for daily history bins. It builds the packed-data, timestamp and invalid-bin values
 * with the daily attributes, and next moves a date forward one calendar day in the date's own time
 * zone.
 */
package unnamed;

import java.util.Calendar;

public final class DailyFactory implements BinFactory
{
	private DailyFactory()
	{
	}

	public DailyFactory(HistoryMarker marker)
	{
		this();
	}

	public final ZonedDate next(ZonedDate date)
	{
		Calendar calendar = date.toCalendar();
		// Calendar carries the day over into the next month or year when needed.
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return new ZonedDate(calendar.getTime(), calendar.getTimeZone());
	}

	public final EncodedValue createHistory(ObjectInstance no)
	{
		return new EncodedValue("Ethernet History Daily Packed Data",
				Attributes.DAILY_PACKED_DATA, no);
	}

	public final DateTimeValue createTimestamp(ObjectInstance no, TimestampContext e)
	{
		return new DateTimeValue("Ethernet Day Timestamp", Attributes.DAY_TIMESTAMP, no, e);
	}

	public final FlagValue createInvalidBin(ObjectInstance no)
	{
		return new FlagValue("Ethernet Day Invalid Bin", Attributes.DAY_INVALID_BIN, no);
	}
}
