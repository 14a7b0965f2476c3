package unnamed;

/**
 * The user interface resources shared by the radio tools: the application icon that their
 * windows show in the title bar.
 */
public final class Ares3OduUI
{
    /** The application icon. */
    public static final IconFactory appIcon = new IconFactory("app16.gif");

    private Ares3OduUI()
    {
    }
}
