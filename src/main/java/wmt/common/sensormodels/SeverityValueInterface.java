package wmt.common.sensormodels;

import unnamed.AlarmSeverity;
import unnamed.ChangeListener4;
import unnamed.ResolvedValue;
import unnamed.Resettable;
import unnamed.SensorValue;

/**
 * A resettable, resolved SensorValue whose reading is an AlarmSeverity.
 */
public interface SeverityValueInterface extends Resettable, SensorValue, ResolvedValue, ChangeListener4
{
	AlarmSeverity getSeverity();

	/** Whether the severity is known (its sources were read). */
	boolean isValid();
}
