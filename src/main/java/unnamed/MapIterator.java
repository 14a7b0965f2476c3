package unnamed;

/**
 * Walks the keys of a MapBase.
 */
public interface MapIterator
{
    boolean hasNext();

    Object next();
}
