package unnamed;

/**
 * A value computed for a table cell or a chart (a constant, a value read from the terminal, a
 * function of other values); a ValueFilter.
 */
public interface Expression extends ValueFilter
{
}
