package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * An icon named once and loaded on first use through IconLoader. The code asks for the icon under
 * several names (load, getIcon, create, createIcon, getIconFor, get); all of them give the one
 * icon that load(Object) loads and keeps.
 */
public class IconFactory {
    /** The file name of the image in the icons folder. */
    public final String path;
    private ImageIcon icon;

    public IconFactory(String path) {
        this.path = path;
    }

    /** The icon, loaded for the given owner on the first call and kept for later calls. */
    public synchronized ImageIcon load(Object owner) {
        if (icon == null) {
            icon = IconLoader.load(owner, path);
        }
        return icon;
    }

    public final ImageIcon load() {
        return load(null);
    }

    public final ImageIcon get(Object owner) {
        return load(owner);
    }

    public final ImageIcon get() {
        return load(null);
    }

    public final ImageIcon getIcon(Object owner) {
        return load(owner);
    }

    public final ImageIcon getIcon() {
        return load(null);
    }

    public final ImageIcon getIconFor(Object owner) {
        return load(owner);
    }

    public final ImageIcon create(Object owner) {
        return load(owner);
    }

    public final ImageIcon create() {
        return load(null);
    }

    public final ImageIcon createIcon(Object owner) {
        return load(owner);
    }

    /** The image of the icon, as animation frames take it. */
    public final Image createFor(Object owner) {
        return load(owner).getImage();
    }

    /**
     * The icon, or with disabled set its greyed form.
     */
    public final ImageIcon getIcon(Object owner, boolean disabled) {
        return disabled ? IconLoader.disabledIcon(load(owner)) : load(owner);
    }

    public final ImageIcon apply(Object owner) {
        return load(owner);
    }

    /** The icon scaled by the given factor, e.g. 0.6 for 60 %. */
    public final ImageIcon apply(Object owner, float scale) {
        return IconLoader.scaledIcon(scale, load(owner));
    }

    public String toString() {
        return path;
    }
}
