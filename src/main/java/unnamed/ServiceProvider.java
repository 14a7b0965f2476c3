package unnamed;

/**
 * The series of the Ethernet statistics charts of one port: the receive and transmit counters
 * (per second of each sample or period), the time of each sample, the events, and what places
 * the samples in time. An optional series is null.
 */
public interface ServiceProvider
{
    public abstract CalendarSource getTimeRange();
    public abstract MetricProvider getRxThroughput();
    public abstract MetricProvider getRxUnicast();
    public abstract MetricProvider getRxMulticast();
    public abstract MetricProvider getRxBroadcast();
    public abstract MetricProvider getRxDiscards();
    public abstract MetricProvider getRxFragments();
    public abstract MetricProvider getRxJabbers();
    public abstract MetricProvider getRxUndersize();
    public abstract MetricProvider getRxAlignmentErrors();
    public abstract MetricProvider getRxFcsErrors();
    public abstract MetricProvider getRxLongFrames();
    public abstract MetricProvider getRxErrors();
    public abstract MetricProvider getTxThroughput();
    public abstract MetricProvider getTxUnicast();
    public abstract MetricProvider getTxMulticast();
    public abstract MetricProvider getTxBroadcast();
    public abstract MetricProvider getTxDiscards();
    public abstract MetricProvider getTxErrors();
    public abstract MetricProvider getTxPause();
    public abstract MetricProvider getTxCollisions();
    /**
     * The seconds each sample or period covers, which turn the rates back into counts.
     */
    public abstract MetricProvider getSampleTimes();
    public abstract MetricProvider getEvents();
    public abstract MetricProvider getConfigChanges();
    /**
     * A layer drawn under every chart of the port (the periods with incomplete data), or null.
     */
    public abstract CanvasView getTimeline();
}
