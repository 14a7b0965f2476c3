/*
 * Pairs a time zone name with a description and derives a TimeZone from the ID inside the
 * description's parentheses.
 */
package unnamed;

import java.util.TimeZone;

public final class TimeZoneInfo {
	private String name;
	private String description;

	public TimeZoneInfo(String name, String desc) {
		this.name = name;
		this.description = desc;
	}
	
	public final String toString() {
		return this.name + " " + this.description;
	}
	
	public final TimeZone getTimeZone() {
		int openBracket = this.description.indexOf('(');
		int closeBracket = this.description.indexOf(')');
		// For "Zone (GMT+01:00)" the ID is "GMT+01:00"; an unrecognized ID yields GMT.
		String timeZone = this.description.substring(openBracket+1, closeBracket);
		
		return TimeZone.getTimeZone(timeZone);
	}
}
