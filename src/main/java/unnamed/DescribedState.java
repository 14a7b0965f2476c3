package unnamed;

/**
 * A state that carries a sentence describing it, for status texts and tool tips.
 */
public abstract class DescribedState
{
    public final String description;

    protected DescribedState(String description)
    {
        Checks.requireNonNull(description);
        this.description = description;
    }
}
