package unnamed;

import javax.swing.Icon;

/**
 * An icon named once and loaded on first use through IconLoader.
 */
public class IconFactory {
    private final String name;
    private Icon icon;

    public IconFactory(String name) {
        this.name = name;
    }

    /** The icon, loaded for the given owner on the first call. */
    public synchronized Icon get(Object owner) {
        if (icon == null) {
            icon = IconLoader.load(owner, name);
        }
        return icon;
    }
}
