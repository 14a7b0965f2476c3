package unnamed;

/**
 * The routing options of an IP interface entry (PairDescriptor) besides its RIP mode, by the
 * text that names them.
 */
public final class PairOptions
{
    private final String text;

    public PairOptions(String text)
    {
        Checks.requireNonNull(text);
        this.text = text;
    }

    public final String toString()
    {
        return text;
    }
}
