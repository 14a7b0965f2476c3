package unnamed;

/**
 * Every method returns a new provider on each call, so nothing is shared between callers.
 */
public final class ChannelFactory
    implements ServiceProvider
{

    public final CalendarSource newMinimizer()
    {
        return new DefaultCalendarSource();
    }

    public final MetricProvider newDampedChannel()
    {
        // The damped channels also pass the factor 0.008. The other single channels use the
        // one-argument form.
        return new ProductFunction(Channels.channelD, 0.0080000000000000002D);
    }

    public final MetricProvider newChannelA()
    {
        return new ProductFunction(Channels.channelA);
    }

    public final MetricProvider newChannelC()
    {
        return new ProductFunction(Channels.channelC);
    }

    public final MetricProvider newChannelB()
    {
        return new ProductFunction(Channels.channelB);
    }

    public final MetricProvider newChannelE()
    {
        return new ProductFunction(Channels.channelE);
    }

    public final MetricProvider newInFragments()
    {
        return new ProductFunction(SwitchCounters.inFragments);
    }

    public final MetricProvider newInJabbers()
    {
        return new ProductFunction(SwitchCounters.inJabbers);
    }

    public final MetricProvider newInUndersize()
    {
        return new ProductFunction(SwitchCounters.inUndersize);
    }

    public final MetricProvider newCrcAlignErrors()
    {
        return new ProductFunction(ErrorCounters.crcAlignErrors);
    }

    public final MetricProvider newOversizeFrames()
    {
        return new ProductFunction(ErrorCounters.oversizeFrames);
    }

    public final MetricProvider newDropEvents()
    {
        return new ProductFunction(ErrorCounters.dropEvents);
    }

    public final MetricProvider newCombinedErrors()
    {
        // One provider built over all seven error counters listed here.
        return new ProductFunction(new Object[] {
            SwitchCounters.inFragments, SwitchCounters.inJabbers, SwitchCounters.inUndersize, ErrorCounters.crcAlignErrors, ErrorCounters.oversizeFrames, ErrorCounters.dropEvents, ErrorCounters.otherErrors
        });
    }

    public final MetricProvider newDampedChannelI()
    {
        return new ProductFunction(Channels.channelI, 0.0080000000000000002D);
    }

    public final MetricProvider newChannelF()
    {
        return new ProductFunction(Channels.channelF);
    }

    public final MetricProvider newChannelH()
    {
        return new ProductFunction(Channels.channelH);
    }

    public final MetricProvider newChannelG()
    {
        return new ProductFunction(Channels.channelG);
    }

    public final MetricProvider newOutOverflow()
    {
        return new ProductFunction(SwitchCounters.outOverflow);
    }

    public final MetricProvider newCombinedCollisions()
    {
        // Outgoing and late collisions combined in one provider.
        return new ProductFunction(new Object[] {
            SwitchCounters.outCollision, ErrorCounters.lateCollisions
        });
    }

    public final MetricProvider newLateCollisions()
    {
        return new ProductFunction(ErrorCounters.lateCollisions);
    }

    public final MetricProvider newOutCollision()
    {
        return new ProductFunction(SwitchCounters.outCollision);
    }

    public final MetricProvider newRatioChannel()
    {
        return new  MetricProvider() {
            public final double computeMetric(Context2 context, int i)
            {
                // The context must be a SampleContext, or the cast throws ClassCastException. The
                // sample value is divided by 1000.
                return ((SampleContext)context).getSampleValue() / 1000;
            }

            public final CostFunction getProfile()
            {
                return new SumAggregator();
            }
      } ;
   
    }

    /**
     * These three return null, so callers must expect no provider or handler.
     */
    public final MetricProvider getUnusedA()
    {
        return null;
    }

    public final MetricProvider getUnusedB()
    {
        return null;
    }

    public final CanvasView getDefaultHandler()
    {
        return null;
    }

}
