/*
 * Builds a DecimalFormat from the pattern; a malformed pattern throws IllegalArgumentException.
 */
package unnamed;

import java.text.DecimalFormat;

public final class DecimalFormatter
{
	public DecimalFormatter(String pattern, double value)
	{
		new DecimalFormat(pattern);
	}
}
