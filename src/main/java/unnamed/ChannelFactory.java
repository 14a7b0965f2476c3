/*
 * Supplies one metric provider per receive or transmit port statistic, each built fresh on every
 * call from one counter or a group of counters. Throughput providers scale their counter by 0.008,
 * and the sample-time provider derives seconds from the timeline. The events, config-change and
 * timeline getters return null.
 */
package unnamed;

public final class ChannelFactory
    implements ServiceProvider
{

    public final CalendarSource getTimeRange()
    {
        return new RawCalendarFactory();
    }

    public final MetricProvider getRxThroughput()
    {
        // 0.008 is 8/1000, so a counter value of 125000 becomes 1000.
        return new ProductFunction(Channels.channelD, 0.0080000000000000002D);
    }

    public final MetricProvider getRxUnicast()
    {
        return new ProductFunction(Channels.channelA);
    }

    public final MetricProvider getRxMulticast()
    {
        return new ProductFunction(Channels.channelC);
    }

    public final MetricProvider getRxBroadcast()
    {
        return new ProductFunction(Channels.channelB);
    }

    public final MetricProvider getRxDiscards()
    {
        return new ProductFunction(Channels.channelE);
    }

    public final MetricProvider getRxFragments()
    {
        return new ProductFunction(SwitchCounters.inFragments);
    }

    public final MetricProvider getRxJabbers()
    {
        return new ProductFunction(SwitchCounters.inJabbers);
    }

    public final MetricProvider getRxUndersize()
    {
        return new ProductFunction(SwitchCounters.inUndersize);
    }

    public final MetricProvider getRxAlignmentErrors()
    {
        return new ProductFunction(ErrorCounters.crcAlignErrors);
    }

    public final MetricProvider getRxFcsErrors()
    {
        return new ProductFunction(ErrorCounters.oversizeFrames);
    }

    public final MetricProvider getRxLongFrames()
    {
        return new ProductFunction(ErrorCounters.dropEvents);
    }

    public final MetricProvider getRxErrors()
    {
        // Groups seven counters, from fragments through the last error counter, into one provider
        // rather than a single counter.
        return new ProductFunction(new Object[] {
            SwitchCounters.inFragments, SwitchCounters.inJabbers, SwitchCounters.inUndersize, ErrorCounters.crcAlignErrors, ErrorCounters.oversizeFrames, ErrorCounters.dropEvents, ErrorCounters.otherErrors
        });
    }

    public final MetricProvider getTxThroughput()
    {
        return new ProductFunction(Channels.channelI, 0.0080000000000000002D);
    }

    public final MetricProvider getTxUnicast()
    {
        return new ProductFunction(Channels.channelF);
    }

    public final MetricProvider getTxMulticast()
    {
        return new ProductFunction(Channels.channelH);
    }

    public final MetricProvider getTxBroadcast()
    {
        return new ProductFunction(Channels.channelG);
    }

    public final MetricProvider getTxDiscards()
    {
        return new ProductFunction(SwitchCounters.outOverflow);
    }

    public final MetricProvider getTxErrors()
    {
        // Two counters combined into one provider; getTxCollisions and getTxPause expose the same
        // two on their own.
        return new ProductFunction(new Object[] {
            SwitchCounters.outCollision, ErrorCounters.lateCollisions
        });
    }

    public final MetricProvider getTxPause()
    {
        return new ProductFunction(ErrorCounters.lateCollisions);
    }

    public final MetricProvider getTxCollisions()
    {
        return new ProductFunction(SwitchCounters.outCollision);
    }

    public final MetricProvider getSampleTimes()
    {
        // Provider not tied to a counter; the context passed in must be a ScalarTimelinePort or
        // the cast fails.
        return new  MetricProvider() {
            public final double computeMetric(TimelineSource context, int i)
            {
                // Converts the timeline's milliseconds per unit to seconds, e.g. 15000 ms gives
                // 15.
                return ((ScalarTimelinePort)context).getMillisPerUnit() / 1000;
            }

            public final CostFunction getProfile()
            {
                // The profile is a SumAggregator, created anew on each call.
                return new SumAggregator();
            }
      } ;
   
    }

    public final MetricProvider getEvents()
    {
        // No events metric is supplied; callers get null and must check for it.
        return null;
    }

    public final MetricProvider getConfigChanges()
    {
        return null;
    }

    /**
     * No timeline view either; null is returned.
     */
    public final CanvasView getTimeline()
    {
        return null;
    }

}
