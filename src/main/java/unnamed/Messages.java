/*
 * Looks up strings by key in the lang resource bundle for US English, loaded once; the three
 * accessors return the same lookup.
 */
package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

public final class Messages
{
    private static final Locale LOCALE = new Locale("en", "US");

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("lang", LOCALE);

    public static String getString(final String key)
    {
        // A key absent from the bundle throws MissingResourceException.
        return BUNDLE.getString(key);
    }

    public static String get(final String key)
    {
        return getString(key);
    }

    public static String getMessage(final String key)
    {
        return getString(key);
    }
}
