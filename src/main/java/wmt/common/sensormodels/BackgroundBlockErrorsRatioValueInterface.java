/*
 * Exposes a background block errors ratio, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface BackgroundBlockErrorsRatioValueInterface
{
	double getBackgroundBlockErrorsRatio();

	DecimalFormat getDecimalFormat();
}
