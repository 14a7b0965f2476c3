package unnamed;

/**
 * Records a failure that the code meeting it does not pass on (an export that could not be
 * written): it is printed to the error stream and kept as the last error, which the screen that
 * started the work can show.
 */
public final class ErrorReporter
{
    private static volatile String lastError;

    private ErrorReporter()
    {
    }

    public static void report(Throwable failure)
    {
        Checks.requireNonNull(failure);
        lastError = failure.getMessage() != null ? failure.getMessage() : failure.toString();
        failure.printStackTrace();
    }

    /** The message of the last failure reported, or null. */
    public static String getLastError()
    {
        return lastError;
    }

    /** Forgets the last failure (before work whose failures are to be told apart). */
    public static void clear()
    {
        lastError = null;
    }
}
