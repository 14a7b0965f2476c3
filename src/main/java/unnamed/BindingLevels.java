package unnamed;

/**
 * The terminal bindings of the values a ScopedValueStore holds, level by level (level 0 first):
 * what its pending values are written to.
 */
public interface BindingLevels
{
    /** The bindings of one level. */
    interface Level
    {
        Binding2[] getBindings();
    }

    /** The level of the given index. */
    Level levelAt(int level);
}
