package unnamed;

/**
 * Marks a monitored sensor value shown by the sensor monitor; it declares nothing.
 */
public interface SensorValue extends Base
{
}
