package unnamed;

/**
 * The performance screen of a data access card: the monitoring of one of its tributaries (see
 * mh, TributaryMonitorPanel).
 */
public final class DataCardPerformancePanel extends mh
{
}
