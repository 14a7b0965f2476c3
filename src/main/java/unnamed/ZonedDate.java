package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date together with the time zone it is shown in.
 */
public class ZonedDate implements Cloneable
{
	/**
	 * Stored as given, not copied, so a caller that later mutates this Date also changes this
	 * instance.
	 */
	public Date date;
	public TimeZone zone;

	public ZonedDate(ZonedDate zt) { this(zt.date, zt.zone); }
	public ZonedDate(Calendar cal) { this(cal.getTime(), cal.getTimeZone()); }
	public ZonedDate(ZonedDate zt, TimeZone zone) { this(zt.date, zone); }

	/**
	 * Constructs an instance from a date and a time zone, neither of which may be null.
	 */
	public ZonedDate(Date date, TimeZone zone)
	{
		// equals, hashCode, toCalendar and clone all dereference both fields, so null is refused
		// here rather than failing later.
		if ((date == null) || (zone == null))
			throw new NullPointerException();

		this.date = date;
		this.zone = zone;
	}

	public final ZonedDate withDate(final Date d)
	{
		return new ZonedDate(d, zone);
	}

	public final Calendar toCalendar()
	{
		// The calendar starts in this zone, so fields read from it are wall-clock values in that
		// zone.
		final Calendar cal = new GregorianCalendar(zone);
		cal.setTime(date);
		return cal;
	}

	/**
	 * Tests if the two ZonedDate objects have the same zone and the same
	 * date as printed by Date.toString(), i.e. to the second.
	 */
	public boolean equals(final Object o)
	{
		if (this == o)
			return true;

		if (!(o instanceof ZonedDate))
			return false;

		final ZonedDate zt = (ZonedDate)o;

		// compare to the second, by the string form
		if (!date.toString().equals(zt.date.toString()))
			return false;

		if (!zone.equals(zt.zone))
			return false;

		return true;
	}

	public int hashCode()
	{
		// Hashes the same string form that equals compares, so equal instances get equal hashes.
		int hash = date.toString().hashCode();
		hash = 29 * hash + zone.hashCode();
		return hash;
	}

	/** Orders by the instant, the zone aside. */
	public int compareTo(final ZonedDate other)
	{
		return date.compareTo(other.date);
	}

	public Object clone()
	{
		try
		{
			ZonedDate d = (ZonedDate)super.clone();
			// Date and TimeZone are mutable, so both are cloned and the copy shares neither with
			// the original.
			d.date = (Date)date.clone();
			d.zone = (TimeZone)zone.clone();
			return d;
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	public String toString()
	{
		return new StringBuffer().append(date).append(" ").append(zone).toString();
	}
}
