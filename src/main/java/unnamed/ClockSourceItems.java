package unnamed;

/**
 * Supplies the items of one clock source owner. Every record-field getter builds a new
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

    public final CanvasView getValueModel ()
    {
        return valueModel;
    }

    public final MetricProvider getState ()
    {
        return stateModel;
    }

    /**
     * Off and on are shared constants, unlike the per-call calculators below.
     */
    public final MetricProvider getOffItem()
    {
        return Items.OFF;
    }

    public final MetricProvider getOnItem ()
    {
        return Items.ON;
    }

    public final CalendarSource getOwner ()
    {
        return owner;
    }

    public final MetricProvider getPrimaryItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractScaledP);
    }

    public final MetricProvider getChannelItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractA);
    }

    public final MetricProvider getStatusItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractB);
    }

    public final MetricProvider getModeItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractC);
    }

    public final MetricProvider getLockItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractG);
    }

    public final MetricProvider getSourceItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractM);
    }

    public final MetricProvider getTimeItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractN);
    }

    public final MetricProvider getAlarmItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractL);
    }

    public final MetricProvider getFaultItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractI);
    }

    public final MetricProvider getReferenceItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractH);
    }

    public final MetricProvider getMasterItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractJ);
    }

    public final MetricProvider getSlaveItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractComputedA);
    }

    public final MetricProvider getHoldoverItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractScaledQ);
    }

    public final MetricProvider getPhaseItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractD);
    }

    public final MetricProvider getFrequencyItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractE);
    }

    public final MetricProvider getDelayItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractF);
    }

    /**
     * Always returns null, so callers must handle a missing item.
     */
    public final MetricProvider getNoItem ()
    {
        return null;
    }

    public final MetricProvider getInputItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractComputedB);
    }

    public final MetricProvider getOutputItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractK);
    }

    public final MetricProvider getTestItem ()
    {
        return new RatioCalculator(RecordFieldReaders.extractO);
    }
}
