/*
 * Exposes a count of background block errors, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface BackgroundBlockErrorsValueInterface
{
	long getBackgroundBlockErrors();

	DecimalFormat getDecimalFormat();
}
