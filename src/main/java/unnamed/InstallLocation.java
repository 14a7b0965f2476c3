package unnamed;

/**
 * The folder the program's files are installed in, where an update finds the files present and
 * stores the ones it downloads: the system property portal.install.dir, else the working
 * directory.
 */
public final class InstallLocation
{
    public static String path = System.getProperty("portal.install.dir", ".");

    private InstallLocation()
    {
    }
}
