package unnamed;

/**
 * A type-safe extension of {@link ValueHolder}.
 */
public interface ViewRenderer extends ValueHolder
{
}
