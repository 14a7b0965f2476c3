package unnamed;

/**
 * A software pack cannot be used: the file is missing, is not a jar, or holds no BDF entry.
 */
public final class LoadException extends Exception
{
    public LoadException(String message)
    {
        super(message);
    }
}
