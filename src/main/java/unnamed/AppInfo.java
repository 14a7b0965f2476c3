package unnamed;

/**
 * The program's names as the branding gives them.
 */
public final class AppInfo
{
    private AppInfo()
    {
    }

    /** The short name of the program, as shown in messages. */
    public static String getApplicationShortName()
    {
        return BrandingConfig.getApplicationShortName();
    }
}
