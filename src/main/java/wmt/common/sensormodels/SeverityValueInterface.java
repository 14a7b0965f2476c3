package wmt.common.sensormodels;

import unnamed.AlarmSeverity;
import unnamed.ResolvedValue;
import unnamed.Resettable;
import unnamed.SensorValue;

/**
 * A resettable, resolved SensorValue whose reading is an AlarmSeverity.
 */
public interface SeverityValueInterface extends Resettable, SensorValue, ResolvedValue
{
	AlarmSeverity getSeverity();
}
