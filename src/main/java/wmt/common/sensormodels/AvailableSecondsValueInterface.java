/*
 * Exposes a count of available seconds, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface AvailableSecondsValueInterface
{
	long getAvailableSeconds();

	DecimalFormat getDecimalFormat();
}
