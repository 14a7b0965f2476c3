package unnamed;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads the program's icons from the icons/ folder of the class path. An image that is not there
 * is replaced by the one blank placeholder, icons/blank.png.
 */
public final class IconLoader {
    /** The mark of a setting that is a local preference. */
    public static final IconFactory preferenceIcons = new IconFactory("preference16.gif");
    /** The mark of a panel whose content is unavailable. */
    public static final IconFactory panelIcons = new IconFactory("info16.gif");

    private IconLoader() {
    }

    /**
     * Loads the named image. The owner is the object that asks; its class loader finds the image.
     */
    public static Icon load(Object owner, String name) {
        ClassLoader loader = (owner == null ? IconLoader.class : owner.getClass()).getClassLoader();
        if (loader == null) {
            loader = IconLoader.class.getClassLoader();
        }
        URL url = loader.getResource("icons/" + name);
        if (url == null) {
            url = loader.getResource("icons/blank.png");
        }
        return new ImageIcon(url, name);
    }
}
