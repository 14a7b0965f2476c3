/*
 * A single StatusSource with a fixed name and description and an icon loaded once, when INSTANCE
 * is built.
 */
package unnamed;

import javax.swing.Icon;

public final class UnknownStatus
        implements StatusSource
{
    public static UnknownStatus INSTANCE = new UnknownStatus();
    public final Icon icon;

    private UnknownStatus()
    {
        icon = IconLoader.UNKNOWN_STATUS_ICON.load(this);
    }

    public final String getName()
    {
        return "Unknown";
    }

    public final String getDescription()
    {
        return "Unknown Status";
    }

    public final Icon getIcon()
    {
        return icon;
    }
}
