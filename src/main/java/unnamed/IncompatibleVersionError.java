package unnamed;

/**
 * Error signalling an incompatible software version.
 */
public final class IncompatibleVersionError extends ConnectionFailedException
{
    /**
     * Creates an error
     */
	public IncompatibleVersionError()
	{
        // The message is fixed; callers cannot supply their own text or cause.
        super("Incompatible software version");
	}
}
