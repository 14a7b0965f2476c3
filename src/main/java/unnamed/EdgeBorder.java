package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A plain line of the given width on all four edges, drawn in lineColor or, while that is null,
 * in the component's foreground colour. A width of 0 draws nothing.
 */
public class EdgeBorder extends AbstractBorder {

    private final int width;

    /** The colour of the line; null draws it in the component's foreground colour. */
    public Color lineColor;

    public EdgeBorder(int width) {
        this.width = Math.max(0, width);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        if (width == 0) {
            return;
        }
        Color old = g.getColor();
        g.setColor(lineColor != null ? lineColor : c.getForeground());
        g.fillRect(x, y, w, width);
        g.fillRect(x, y + h - width, w, width);
        g.fillRect(x, y + width, width, h - 2 * width);
        g.fillRect(x + w - width, y + width, width, h - 2 * width);
        g.setColor(old);
    }

    public Insets getBorderInsets(Component c) {
        return new Insets(width, width, width, width);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = insets.left = insets.bottom = insets.right = width;
        return insets;
    }
}
