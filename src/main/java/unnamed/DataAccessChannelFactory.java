package unnamed;

/**
 * The live statistics series of a port of the Ethernet data access card. The card counts its
 * traffic and MAC errors as the other Ethernet card does (ChannelFactory), but its frame size
 * errors and collisions in its own port statistics (PortStatistics), and no transmit discards.
 * Every method returns a new provider on each call.
 */
public final class DataAccessChannelFactory implements ServiceProvider
{
    /** The series both cards count alike. */
    private final ChannelFactory common = new ChannelFactory();

    public final CalendarSource getTimeRange()
    {
        return common.getTimeRange();
    }

    public final MetricProvider getRxThroughput()
    {
        return common.getRxThroughput();
    }

    public final MetricProvider getRxUnicast()
    {
        return common.getRxUnicast();
    }

    public final MetricProvider getRxMulticast()
    {
        return common.getRxMulticast();
    }

    public final MetricProvider getRxBroadcast()
    {
        return common.getRxBroadcast();
    }

    public final MetricProvider getRxDiscards()
    {
        return common.getRxDiscards();
    }

    public final MetricProvider getRxFragments()
    {
        return new ProductFunction(PortStatistics.inFragments);
    }

    public final MetricProvider getRxJabbers()
    {
        return new ProductFunction(PortStatistics.inJabber);
    }

    public final MetricProvider getRxUndersize()
    {
        return new ProductFunction(PortStatistics.inUndersizedFrames);
    }

    public final MetricProvider getRxAlignmentErrors()
    {
        return common.getRxAlignmentErrors();
    }

    public final MetricProvider getRxFcsErrors()
    {
        return common.getRxFcsErrors();
    }

    public final MetricProvider getRxLongFrames()
    {
        return common.getRxLongFrames();
    }

    public final MetricProvider getRxErrors()
    {
        return new ProductFunction(new Object[] {
            PortStatistics.inFragments, PortStatistics.inJabber, PortStatistics.inUndersizedFrames,
            ErrorCounters.crcAlignErrors, ErrorCounters.oversizeFrames, ErrorCounters.dropEvents,
            ErrorCounters.otherErrors
        });
    }

    public final MetricProvider getTxThroughput()
    {
        return common.getTxThroughput();
    }

    public final MetricProvider getTxUnicast()
    {
        return common.getTxUnicast();
    }

    public final MetricProvider getTxMulticast()
    {
        return common.getTxMulticast();
    }

    public final MetricProvider getTxBroadcast()
    {
        return common.getTxBroadcast();
    }

    /**
     * The card counts no transmit discards: null, and the charts leave the series out.
     */
    public final MetricProvider getTxDiscards()
    {
        return null;
    }

    public final MetricProvider getTxErrors()
    {
        return new ProductFunction(new Object[] {
            PortStatistics.collisions, ErrorCounters.lateCollisions
        });
    }

    public final MetricProvider getTxPause()
    {
        return common.getTxPause();
    }

    public final MetricProvider getTxCollisions()
    {
        return new ProductFunction(PortStatistics.collisions);
    }

    public final MetricProvider getSampleTimes()
    {
        return common.getSampleTimes();
    }

    public final MetricProvider getEvents()
    {
        return common.getEvents();
    }

    public final MetricProvider getConfigChanges()
    {
        return common.getConfigChanges();
    }

    public final CanvasView getTimeline()
    {
        return common.getTimeline();
    }
}
