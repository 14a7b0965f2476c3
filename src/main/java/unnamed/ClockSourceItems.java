/*
 * Supplies the metric sources of a ServiceProvider from three kinds of object. The timeline and
 * sample-time models are built once in the constructor and returned on every call. Events and
 * config changes come from the shared constants Items.OFF and Items.ON. The time range is the
 * CalendarSource passed in by the creator. Each per-counter getter wraps the matching
 * RecordFieldReaders extractor in a RatioCalculator.
 */
package unnamed;

/**
 * The series of the Ethernet history charts of one port. Every record-field getter builds a new
 * RatioCalculator on each call, so two calls never return the same instance.
 */
public final class ClockSourceItems implements ServiceProvider
{
    /**
     * Fixed at construction and handed back unchanged by getTimeRange.
     */
    private final CalendarSource owner;
    private StateModel stateModel;
    private IncompleteRegionRenderer valueModel;

    public ClockSourceItems (CalendarSource anOwner)
    {
        // Unlike the counter calculators, this one instance serves every getSampleTimes call, so
        // all callers share its state.
        stateModel = new StateModel();
        // Keyed by the Ethernet performance data category at the default scale; getTimeline
        // returns this same instance as a CanvasView.
        valueModel = new IncompleteRegionRenderer(
            new PeriodDataKey(
                EventCategory.ETHERNET_PERFORMANCE_DATA,
                Scale.DEFAULT));
        owner = anOwner;
    }

    public final CanvasView getTimeline ()
    {
        return valueModel;
    }

    public final MetricProvider getSampleTimes ()
    {
        return stateModel;
    }

    public final MetricProvider getEvents()
    {
        // Events and config changes use the shared OFF and ON constants rather than per-instance
        // models.
        return Items.OFF;
    }

    public final MetricProvider getConfigChanges ()
    {
        return Items.ON;
    }

    public final CalendarSource getTimeRange ()
    {
        return owner;
    }

    public final MetricProvider getRxThroughput ()
    {
        // A caller that needs a stable source must keep the calculator it receives, because each
        // call builds another one around the same extractor.
        return new RatioCalculator(RecordFieldReaders.extractRxThroughput);
    }

    public final MetricProvider getRxUnicast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxUnicast);
    }

    public final MetricProvider getRxMulticast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxMulticast);
    }

    public final MetricProvider getRxBroadcast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxBroadcast);
    }

    public final MetricProvider getRxDiscards ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxDiscards);
    }

    public final MetricProvider getRxFragments ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxFragments);
    }

    public final MetricProvider getRxJabbers ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxJabbers);
    }

    public final MetricProvider getRxUndersize ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxUndersize);
    }

    public final MetricProvider getRxAlignmentErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxAlignmentErrors);
    }

    public final MetricProvider getRxFcsErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxFcsErrors);
    }

    public final MetricProvider getRxLongFrames ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxLongFrames);
    }

    public final MetricProvider getRxErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractRxErrors);
    }

    /**
     * The transmit getters follow the same one-calculator-per-call pattern as the receive getters
     * above.
     */
    public final MetricProvider getTxThroughput ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxThroughput);
    }

    public final MetricProvider getTxUnicast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxUnicast);
    }

    public final MetricProvider getTxMulticast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxMulticast);
    }

    public final MetricProvider getTxBroadcast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxBroadcast);
    }

    public final MetricProvider getTxDiscards ()
    {
        return null;
    }

    public final MetricProvider getTxErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxErrors);
    }

    public final MetricProvider getTxPause ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxPause);
    }

    public final MetricProvider getTxCollisions ()
    {
        return new RatioCalculator(RecordFieldReaders.extractTxCollisions);
    }
}
