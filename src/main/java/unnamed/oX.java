package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Named item with a description and an icon; items are ordered
 * by the sequence in which they were created.
 */
public abstract class oX implements CellData {
    
    public final String key;
    public String description;
    public ImageIcon icon; // Related icon for the entity
    private static int sequence;
    /**
     * Each instance takes the next value of a counter shared by all subclasses, so creation order
     * alone decides compareTo.
     */
    private final int ordinal = sequence++;
    /**
     * Initialised before the static block resets the counter, and before any instance can be
     * created.
     */
    public static final boolean ASSERTIONS_DISABLED = !(oX.ownClass == null ? (oX.ownClass = loadClass("unnamed.oX")) : oX.ownClass).desiredAssertionStatus();
    public static Class ownClass;

    static {
        sequence = 0;
    }

    public oX(String key, IconFactory iconfactory, String desc) {
        // These null checks run only when assertions are enabled.
        if (!ASSERTIONS_DISABLED && key == null) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && iconfactory == null) {
            throw new AssertionError();
        }
        this.key = key;
        description = desc;
        // Create the icon from the iconfactory
        icon = iconfactory.create(this);
        if (!ASSERTIONS_DISABLED && icon == null) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    public oX(String key, String iconPath, String desc) {
        if (!ASSERTIONS_DISABLED && key == null) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && iconPath == null) {
            throw new AssertionError();
        }
        this.key = key;
        description = desc;
        // As with the factory constructor, the loader sees this object before subclass fields are
        // set.
        icon = IconLoader.load(this, iconPath);
        if (!ASSERTIONS_DISABLED && icon == null) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /** 
     * Gets the key
     **/
    public final String getKey() {
        return key;
    }

    /** 
     * Gets the description
     **/
    public final String getDescription() {
        return description;
    }

    /**
     * Returns the image icon of the given entity
     */
    public final Icon getIcon() {
        return icon;
    }

    /**
     * Returns the image icon's description
     */
    public final String getIconDescription() {
        return icon.getDescription();
    }

    /**
     * Returns a dimension holding the maximum icon
     * width and height of the children
     **/
    public final Dimension maxIconSize() {
        double height = 0.0D;
        double width = 0.0D;
        // Width and height maxima are taken separately, so icons of 16x32 and 24x8 give 24x32. No
        // children gives 0x0.
        CellData datas[] = children();
        for (int i = 0; i < datas.length; i++) {
            height = Math.max(height, datas[i].getIcon().getIconHeight());
            width = Math.max(width, datas[i].getIcon().getIconWidth());
        }

        return new Dimension((int) width, (int) height);
    }

    /** Returns the child count */
    public final int count() {
        return children().length;
    }

    /** Returns the key */
    public String toString() {
        return key;
    }

    /** 
     * Returns true if both references are identical
     * @param other the object that is compared with the given entity
    */
    public boolean equals(Object other) {
        // Identity equality, matching the inherited identity hashCode.
        if (this == other) {
            return true;
        } else {
            return false;
        }
    }

    /** 
     * Provides an ordering between two instances by creation sequence.
     * @param other The other object that is compared against 
     * the current given entity
     * @return 0 if the two objects are equal, a negative value
     * if this object is less than other object, positive otherwise.
     */
    public int compareTo(Object other) {
        // Ordinals are non-negative and ascending, so an earlier instance always compares lower. A
        // non-oX argument throws ClassCastException.
        return ordinal - ((oX) other).ordinal;
    }

    /** 
     * Returns array of children that should be defined by subclass.
     **/
    public abstract CellData[] children();

    /** 
     * Creates the icon with the icon factory and sets the description.
     */
    public final void setIcon(IconFactory iconfactory, String newDescription) {
        // Unlike the constructors, the new icon is not asserted to be non-null.
        icon = iconfactory.create(this);
        description = newDescription;
    }

    /**
     * Method loading and returning a class using the className
     * @param className the name of the class to load
     */
    public static Class loadClass(String className) {
        Class class1;
        try {
            class1 = Class.forName(className);
        } catch (ClassNotFoundException classNotFound) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFound);
        }
        return class1;
    }


}
