package unnamed;

/**
 * The program's texts (the lang bundle) under another name: Strings.get(key) is
 * Messages.get(key).
 */
public final class Strings
{
    private Strings()
    {
    }

    public static String get(final String key)
    {
        return Messages.get(key);
    }

    public static String getString(final String key)
    {
        return Messages.getString(key);
    }
}
