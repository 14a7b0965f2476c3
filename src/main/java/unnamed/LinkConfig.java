package unnamed;

/**
 * Holder for a color style with its metric providers and label formatters.
 */
public final class LinkConfig {

    /**
     * Color properties.
     */
    public final ColorStyle source;

    /**
     * The metric provider for the source.
     */
    public final MetricProvider sourceFilter;

    /**
     * The label formatter for the source metric.
     */
    public final LabelFormatter sourceLimit;

    /**
     * The metric provider for the target.
     */
    public final MetricProvider target;

    /**
     * The label formatter for the target metric.
     */
    public final LabelFormatter targetLimit;

    /**
     * The label formatter for the extra metric.
     */
    public final LabelFormatter extraLimit;

    /**
     * Constructor with the source provider only.
     * 
     * @param source Color properties.
     * @param sourceFilter The metric provider for the source.
     * @param sourceLimit The label formatter for the source metric.
     */
    public LinkConfig(final ColorStyle source, final MetricProvider sourceFilter,
            final LabelFormatter sourceLimit) {
        // Omitted providers and formatters are stored as null, so readers must allow null target,
        // targetLimit and extraLimit.
        this(source, sourceFilter, sourceLimit, null, null, null);
    }

    /**
     * Constructor that sets providers.
     * 
     * @param source Color properties.
     * @param sourceFilter The metric provider for the source.
     * @param sourceLimit The label formatter for the source metric.
     * @param target The metric provider for the target.
     * @param targetLimit The label formatter for the target metric.
     */
    public LinkConfig(final ColorStyle source, final MetricProvider sourceFilter,
            final LabelFormatter sourceLimit, final MetricProvider target,
            final LabelFormatter targetLimit) {
        // Only extraLimit is left null here.
        this(source, sourceFilter, sourceLimit, target, targetLimit, null);
    }

    /**
     * Standard constructor.
     * 
     * @param source Color properties.
     * @param sourceFilter The metric provider for the source.
     * @param sourceLimit The label formatter for the source metric.
     * @param target The metric provider for the target.
     * @param targetLimit The label formatter for the target metric.
     * @param extraLimit The label formatter for the extra metric.
     */
    public LinkConfig(final ColorStyle source, final MetricProvider sourceFilter,
            final LabelFormatter sourceLimit, final MetricProvider target,
            final LabelFormatter targetLimit, final LabelFormatter extraLimit) {
        // There are no null checks on any argument, including source. All fields are final, so an
        // instance never changes after construction.
        this.source = source;
        this.sourceFilter = sourceFilter;
        this.sourceLimit = sourceLimit;
        this.target = target;
        this.targetLimit = targetLimit;
        this.extraLimit = extraLimit;

    }

}
