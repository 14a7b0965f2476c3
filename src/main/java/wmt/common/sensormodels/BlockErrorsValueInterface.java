/*
 * Exposes a count of block errors, with a DecimalFormat for it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

public interface BlockErrorsValueInterface
{
	long getBlockErrors();

	DecimalFormat getDecimalFormat();
}
