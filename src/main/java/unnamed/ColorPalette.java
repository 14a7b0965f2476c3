/*
 * Lazily built, process-wide table that maps fixed color names to AWT colors. Some colors come
 * from the Metal look-and-feel and the rest are fixed RGB values. Callers reach it only through
 * the static getColor.
 */
package unnamed;

import java.awt.Color;

public final class ColorPalette {
    private final java.util.HashMap colors;

    /**
     * Metal colors are read once, when the single instance is first created, so later theme
     * changes are not reflected in the table.
     */
    private ColorPalette() {
        colors = new java.util.HashMap();
        put("Black", javax.swing.plaf.metal.MetalLookAndFeel.getBlack());
        put("White", javax.swing.plaf.metal.MetalLookAndFeel.getWhite());
        put("PrimaryOne", javax.swing.plaf.metal.MetalLookAndFeel.getPrimaryControlDarkShadow());
        put("PrimaryTwo", javax.swing.plaf.metal.MetalLookAndFeel.getPrimaryControlShadow());
        put("PrimaryThree", javax.swing.plaf.metal.MetalLookAndFeel.getPrimaryControl());
        put("SecondaryOne", javax.swing.plaf.metal.MetalLookAndFeel.getControlDarkShadow());
        put("SecondaryTwo", javax.swing.plaf.metal.MetalLookAndFeel.getControlShadow());
        put("SecondaryThree", javax.swing.plaf.metal.MetalLookAndFeel.getControl());
        put("SecondaryFour", javax.swing.plaf.metal.MetalLookAndFeel.getControlHighlight());
        put("GrayHighlight", new Color(245, 245, 245));
        put("Unavailable", new Color(192, 192, 192));
        put("Highlight", new Color(245, 245, 255));
        put("LiveDataValues", new Color(0, 8, 191));
        put("StateCleared", new Color(0, 255, 0));
        put("StateWarning", new Color(0, 255, 255));
        put("StateMinor", new Color(255, 255, 0));
        put("StateMajor", new Color(255, 165, 0));
        put("StateCritical", new Color(255, 0, 0));
        put("StateIndetermined", new Color(128, 128, 128));
        put("StateInformation", new Color(255, 255, 255));
        put("Error", new Color(204, 0, 0));
        put("Warning", new Color(255, 102, 0));
    }

    /**
     * The asserts reject a null key or color only when assertions are enabled; otherwise nulls go
     * straight into the HashMap.
     */
    private void put(String key, Color color) {
        assert (key != null);
        assert (color instanceof Color);
        colors.put(key, color);
    }

    private static ColorPalette instance = null;

    /**
     * Creates the instance on first use, and every later call returns that same instance.
     */
    private static ColorPalette getInstance() {
        if (instance == null) {
            instance = new ColorPalette();
        }
        return instance;
    }

    /**
     * A known name returns its color. An unknown name, for example "Purple", trips the assertion
     * when assertions are enabled and otherwise returns null, so callers must handle null.
     */
    public static Color getColor(String name) {
        Color item = null;
        if (getInstance().colors.containsKey(name)) {
            item = (Color) getInstance().colors.get(name);
        } else {
            assert (false) : "Color key " + name + " is not known";
        }
        return item;
    }
}
