package unnamed;

/**
 * A list of choices that knows which of them fail (cannot be used as they are), so that a
 * StatusLabel can mark them.
 */
public interface FailureModel
{
    /** The failure of the choice, or null when it can be used. */
    FailureType getFailure(Object item);
}
