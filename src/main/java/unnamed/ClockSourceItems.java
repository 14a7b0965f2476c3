package unnamed;

/**
 * The series of the Ethernet history charts of one port. Every record-field getter builds a new
 * RatioCalculator on each call, so two calls never return the same instance.
 */
public final class ClockSourceItems implements ServiceProvider
{
    private final CalendarSource owner;
    private StateModel stateModel;
    private IncompleteRegionRenderer valueModel;

    public ClockSourceItems (CalendarSource anOwner)
    {
        stateModel = new StateModel();
        // The value model is keyed on ethernet performance data at the default scale.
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

    /**
     * Off and on are shared constants, unlike the per-call calculators below.
     */
    public final MetricProvider getEvents()
    {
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
        return new RatioCalculator(RecordFieldReaders.extractScaledP);
    }

    public final MetricProvider getRxUnicast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractA);
    }

    public final MetricProvider getRxMulticast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractB);
    }

    public final MetricProvider getRxBroadcast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractC);
    }

    public final MetricProvider getRxDiscards ()
    {
        return new RatioCalculator(RecordFieldReaders.extractG);
    }

    public final MetricProvider getRxFragments ()
    {
        return new RatioCalculator(RecordFieldReaders.extractM);
    }

    public final MetricProvider getRxJabbers ()
    {
        return new RatioCalculator(RecordFieldReaders.extractN);
    }

    public final MetricProvider getRxUndersize ()
    {
        return new RatioCalculator(RecordFieldReaders.extractL);
    }

    public final MetricProvider getRxAlignmentErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractI);
    }

    public final MetricProvider getRxFcsErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractH);
    }

    public final MetricProvider getRxLongFrames ()
    {
        return new RatioCalculator(RecordFieldReaders.extractJ);
    }

    public final MetricProvider getRxErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractComputedA);
    }

    public final MetricProvider getTxThroughput ()
    {
        return new RatioCalculator(RecordFieldReaders.extractScaledQ);
    }

    public final MetricProvider getTxUnicast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractD);
    }

    public final MetricProvider getTxMulticast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractE);
    }

    public final MetricProvider getTxBroadcast ()
    {
        return new RatioCalculator(RecordFieldReaders.extractF);
    }

    /**
     * Always returns null, so callers must handle a missing item.
     */
    public final MetricProvider getTxDiscards ()
    {
        return null;
    }

    public final MetricProvider getTxErrors ()
    {
        return new RatioCalculator(RecordFieldReaders.extractComputedB);
    }

    public final MetricProvider getTxPause ()
    {
        return new RatioCalculator(RecordFieldReaders.extractK);
    }

    public final MetricProvider getTxCollisions ()
    {
        return new RatioCalculator(RecordFieldReaders.extractO);
    }
}
