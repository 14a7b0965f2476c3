/*
 * Exposes a count of severely errored seconds, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface SeverelyErroredSecondsValueInterface
{
	long getSeverelyErroredSeconds();

	DecimalFormat getDecimalFormat();
}
