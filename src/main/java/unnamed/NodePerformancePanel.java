package unnamed;

/**
 * The performance screen of a node controller card or of the terminal itself: its performance
 * monitors (see SensorMonitorPanel).
 */
public final class NodePerformancePanel extends SensorMonitorPanel
{
}
