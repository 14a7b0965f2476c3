package unnamed;

/**
 * Whether a circuit matched a filter rule.
 */
public final class Outcome
{
    public static final Outcome MATCH = new Outcome("Match");
    public static final Outcome NO_MATCH = new Outcome("No match");

    private final String name;

    private Outcome(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
