/*
 * Combines the sensor-value, reset, date-value and time-source roles with a getter for a
 * ZonedDate.
 */
package wmt.common.sensormodels;

import unnamed.DateValue;
import unnamed.Resettable;
import unnamed.SensorValue;
import unnamed.TimeSource;
import unnamed.ZonedDate;

public interface DateAndTimeValueInterface extends SensorValue, Resettable, DateValue, TimeSource
{
	ZonedDate getDateAndTime();
}
