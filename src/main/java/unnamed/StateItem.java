package unnamed;

/**
 * One of the values whose combination picks an icon: a value that may be unset and tells its
 * listeners when it changes.
 */
public interface StateItem extends ValueFilter
{
}
