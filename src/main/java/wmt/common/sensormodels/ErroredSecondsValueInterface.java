/*
 * Exposes a count of errored seconds, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface ErroredSecondsValueInterface
{
	long getErroredSeconds();

	DecimalFormat getDecimalFormat();
}
