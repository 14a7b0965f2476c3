/*
 * Describes a named drawing style: an optional colour, a 1-pixel BasicStroke and a creation-order
 * index that defines how styles sort. Colour getters derive a pale variant and a translucent fill
 * from the base colour, and fall back to black or full transparency when no colour was given.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

public final class ColorStyle implements Comparable {
    /**
     * Shared across all instances; each constructor call takes the next value, so index reflects
     * construction order.
     */
    private static int counter;
    public final String name;
    private final Color color;
    public final Stroke stroke;
    public final int index;
    /**
     * Colour with ARGB 0 and the alpha flag set, which makes it fully transparent.
     */
    private static final Color TRANSPARENT = new Color(0, true);

    public ColorStyle(String name) {
        this(name, null);
    }

    public ColorStyle(String name, Color color) {
        this(name, color, 1.0F);
    }

    private ColorStyle(String name, Color color, float width) {
        this.name = name;
        this.color = color;
        index = counter++;
        stroke = new BasicStroke(width);
    }

    public final Color getColor() {
        return color != null ? color : Color.BLACK;
    }

    public final Color getLightColor() {
        Color base = getColor();
        // Each channel is squeezed into the range 208 to 255 with alpha 224. For example, red 255
        // gives 255*48/256 = 47, plus 208 = 255; red 0 gives 208.
        return new Color(base.getRed() * 48 / 256 + 208,
                         base.getGreen() * 48 / 256 + 208,
                         base.getBlue() * 48 / 256 + 208, 224);
    }

    public final int compareTo(Object obj) {
        ColorStyle other = (ColorStyle) obj;
        // Sorts styles in the order they were created.
        return index - other.index;
    }

    /**
     * With no colour set, fill is fully transparent rather than black; otherwise it keeps the
     * colour's RGB at alpha 32.
     */
    public final Color getFillColor() {
        if (color == null)
            return TRANSPARENT;
        else
            return new Color(color.getRed(), color.getGreen(), color.getBlue(), 32);
    }
}
