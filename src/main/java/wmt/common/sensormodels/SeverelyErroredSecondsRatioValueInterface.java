/*
 * Exposes a severely errored seconds ratio, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface SeverelyErroredSecondsRatioValueInterface
{
	double getSeverelyErroredSecondsRatio();

	DecimalFormat getDecimalFormat();
}
