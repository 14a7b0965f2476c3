/*
 * Single-method contract that computes a double from a metric provider, a timeline source and a
 * sample range.
 */
package unnamed;

public abstract interface CostFunction {

    public abstract double compute(MetricProvider metrics, TimelineSource context, SampleRange event);

}
