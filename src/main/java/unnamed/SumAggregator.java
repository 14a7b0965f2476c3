/*
 * Adds the provider's metric for each index from window.start up to, but not including,
 * window.end; an empty window gives 0.0.
 */
package unnamed;

public final class SumAggregator implements CostFunction
{
    public final double compute(final MetricProvider provider, final TimelineSource style, final SampleRange window)
    {
        double result;
        result = 0.0;
        for (int i = window.start; i < window.end; i++)
            result += provider.computeMetric(style, i);

        return result;
    }
}
