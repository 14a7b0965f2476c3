package unnamed;

/**
 * The text of a notice that a model changed a setting on its own (a value the terminal no longer
 * supports replaced by one it does), as its warnings show it.
 */
public final class ChangeNotices
{
    private ChangeNotices()
    {
    }

    /** "setting: from changed to to". */
    public static String describe(String setting, String from, String to)
    {
        Checks.requireNonNull(setting, from, to);
        return setting + ": " + from + " changed to " + to;
    }

    /** The notice of a change described by describe. */
    public static String notice(String description)
    {
        Checks.requireNonNull(description);
        return "The setting is not supported here and was changed. " + description;
    }
}
