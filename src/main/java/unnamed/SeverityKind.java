package unnamed;

import javax.swing.Icon;

/**
 * A severity level of a status, shown by its icon. The levels are the constants of
 * SeverityLevels.
 */
public final class SeverityKind
{
    private final IconFactory icon;

    SeverityKind(String iconName)
    {
        this.icon = new IconFactory(iconName);
    }

    public Icon getIcon()
    {
        return icon.get(this);
    }
}
