/*
 * Exposes a count of elapsed seconds, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface ElapsedSecondsValueInterface
{
	long getElapsedSeconds();

	DecimalFormat getDecimalFormat();
}
