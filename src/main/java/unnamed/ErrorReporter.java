package unnamed;

/**
 * Records a failure that the code meeting it does not pass on (an export that could not be
 * written): it is printed to the error stream.
 */
public final class ErrorReporter
{
    private ErrorReporter()
    {
    }

    public static void report(Throwable failure)
    {
        Checks.requireNonNull(failure);
        failure.printStackTrace();
    }
}
