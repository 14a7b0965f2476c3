package unnamed;

/**
 * A filter of event records whose listeners hear when what it accepts changes.
 */
public interface FilterPredicate extends Filter
{
}
