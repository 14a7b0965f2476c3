package unnamed;

/**
 * Results kept by key.
 */
public interface ResultStore
{
    /** @return the result stored under the key, or null */
    Result getResult(Hint key);

    /** @return the keys results may be stored under */
    Hint[] getKeys();
}
