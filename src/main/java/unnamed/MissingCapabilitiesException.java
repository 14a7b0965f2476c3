package unnamed;

/**
 * A value received from the terminal lies outside what this program can take (out of the
 * parameter's range, or not among the supported choices); carries the report of the change.
 */
public final class MissingCapabilitiesException extends ConfigurationException
{
    private final LineBuffer problem;

    public MissingCapabilitiesException(String message, LineBuffer problem)
    {
        super(message);
        this.problem = problem;
    }

    public final LineBuffer getProblem()
    {
        return getProblemFor(null);
    }

    public final LineBuffer getProblemFor(String rightHand)
    {
        return problem;
    }
}
