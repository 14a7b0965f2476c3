package unnamed;

/**
 * Derives a double cost from metrics, context and event.
 */
public abstract interface CostFunction {

    public abstract double compute(MetricProvider metrics, Context2 context, ChangeEvent2 event);

}
