package unnamed;

/**
 * The icons of the tip panels.
 */
public final class TipIcons
{
    public static final IconFactory INFO = IconLoader.INFO;

    private TipIcons()
    {
    }
}
