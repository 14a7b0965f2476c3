package unnamed;

/**
 * Store addressed by index with a size and a capacity. trySet reports failure by returning false,
 * while add throws ValidationException.
 */
public interface IndexedStore extends Switchable
{
    public abstract Object getItem(int i);

    public abstract boolean trySet(int i, Object obj);

    public abstract void add(Object obj)
        throws ValidationException;

    public abstract void removeAt(int i);

    public abstract int getSize();

    public abstract int getCapacity();

    /** True once the rows were read, so that a header counting them can be shown. */
    default boolean hasHeader()
    {
        return isEnabled();
    }
}
