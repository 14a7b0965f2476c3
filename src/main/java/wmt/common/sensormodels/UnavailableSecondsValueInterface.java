/*
 * Exposes a count of unavailable seconds, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface UnavailableSecondsValueInterface
{
	long getUnavailableSeconds();

	DecimalFormat getDecimalFormat();
}
