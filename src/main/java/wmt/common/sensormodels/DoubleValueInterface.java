/*
 * Exposes a double sensor value and its DecimalFormat, and also serves as a change listener and
 * data binder.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

import unnamed.ChangeListener4;
import unnamed.DataBinder;
import unnamed.SensorValue;

public interface DoubleValueInterface extends ChangeListener4, SensorValue, DataBinder
{
	public double getValue();

	public DecimalFormat getDecimalFormat();
}
