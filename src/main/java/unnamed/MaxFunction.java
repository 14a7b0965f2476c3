package unnamed;

/**
 * The readout of a series of maxima: the largest figure over the selected periods. The readout
 * divides what a cost function gives by the number of periods (a sum becomes a mean), so the
 * maximum is given multiplied by that number. Periods without a figure (NaN) are passed over; with
 * none at all the result is NaN.
 */
public final class MaxFunction implements CostFunction
{
    public final double compute(MetricProvider metrics, TimelineSource context, SampleRange window)
    {
        double result = Double.NaN;
        for (int i = window.start; i < window.end; i++) {
            result = ChartMath.upper(result, metrics.computeMetric(context, i));
        }
        return result * window.getSize();
    }
}
