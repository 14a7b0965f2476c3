/*
 * Exposes an errored seconds ratio, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface ErroredSecondsRatioValueInterface
{
	double getErroredSecondsRatio();

	DecimalFormat getDecimalFormat();
}
