package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * Transparent panel that draws an arrow in the gap between two components. It repositions itself
 * when either component moves or resizes.
 */
public final class ArrowOverlay extends JPanel {

    private PolygonShape direction;
    private ComponentBuilder from;
    private ComponentBuilder to;
    private Point offset;
    private Color outline;

    /**
     * The four factories differ only in the polygon. The fill colour is kept as the foreground,
     * and the outline separately.
     */
    public static ArrowOverlay upArrow(ComponentBuilder from, ComponentBuilder to, Point offset,
                                       Color outline, Color fill, String caption) {
        ArrowOverlay o = new ArrowOverlay(PolygonShape.pointer, from, to, offset);
        o.setForeground(fill);
        o.outline = outline;
        o.setToolTipText(caption);
        return o;
    }

    public static ArrowOverlay downArrow(ComponentBuilder from, ComponentBuilder to, Point offset,
                                         Color outline, Color fill, String caption) {
        ArrowOverlay o = new ArrowOverlay(PolygonShape.upsideDownPointer, from, to, offset);
        o.setForeground(fill);
        o.outline = outline;
        o.setToolTipText(caption);
        return o;
    }

    public static ArrowOverlay rightArrow(ComponentBuilder from, ComponentBuilder to, Point offset,
                                          Color outline, Color fill, String caption) {
        ArrowOverlay o = new ArrowOverlay(PolygonShape.transposedUpsideDown, from, to, offset);
        o.setForeground(fill);
        o.outline = outline;
        o.setToolTipText(caption);
        return o;
    }

    public static ArrowOverlay leftArrow(ComponentBuilder from, ComponentBuilder to, Point offset,
                                         Color outline, Color fill, String caption) {
        ArrowOverlay o = new ArrowOverlay(PolygonShape.transposedPointer, from, to, offset);
        o.setForeground(fill);
        o.outline = outline;
        o.setToolTipText(caption);
        return o;
    }

    private ArrowOverlay(PolygonShape direction, ComponentBuilder from, ComponentBuilder to,
                         Point offset) {
        this.direction = direction;
        this.from = from;
        this.to = to;
        this.offset = offset;
        setOpaque(false);
        ComponentListener mover = new ComponentListener() {
            public final void componentHidden(ComponentEvent e) {
            }

            public final void componentMoved(ComponentEvent e) {
                ArrowOverlay.repositionOf(ArrowOverlay.this);
            }

            public final void componentResized(ComponentEvent e) {
                ArrowOverlay.repositionOf(ArrowOverlay.this);
            }

            public final void componentShown(ComponentEvent e) {
            }
        };

        // One listener watches both components. The arrow gets its bounds only after one of them
        // moves or resizes, not here.
        this.from.getComponent().addComponentListener(mover);
        this.to.getComponent().addComponentListener(mover);
    }

    public final void paint(Graphics g1) {
        super.paint(g1);
        if (isEnabled()) {
            Graphics2D g = (Graphics2D) g1;
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Rectangle bounds = getBounds();
            // The shape is 2 pixels smaller than the panel and shifted by half its size. Example:
            // a 10 by 40 panel gets an 8 by 38 shape moved by (5, 20).
            Polygon mark = direction.createPolygon(bounds.width - 2, bounds.height - 2);
            mark.translate(bounds.width / 2, bounds.height / 2);
            g.setColor(getForeground());
            g.fill(mark);
            g.setColor(outline);
            g.draw(mark);
        }
    }

    // calculates the bounds of a component relative to a given ancestor
    private static Rectangle boundsIn(Component comp, Container container) {
        Dimension size = comp.getSize();
        Point corner = new Point();
        // Sums locations up the parent chain. comp must lie inside container, otherwise getParent
        // reaches null and this throws NullPointerException.
        for (; comp != container; comp = comp.getParent()) {
            Point loc = comp.getLocation();
            corner.x += loc.x;
            corner.y += loc.y;
        }
        return new Rectangle(corner, size);
    }

    private void reposition() {
        // Bounds are measured in this panel's grandparent but applied in its parent. The arrow
        // only lines up if the parent sits at (0, 0) inside the grandparent.
        Container parent = getParent().getParent();
        Rectangle fromBounds = boundsIn(from.getComponent(), parent);
        Rectangle toBounds = boundsIn(to.getComponent(), parent);
        if (direction == PolygonShape.pointer) {
            layoutVertical(fromBounds, toBounds);
        } else if (direction == PolygonShape.upsideDownPointer) {
            layoutVerticalDown(fromBounds, toBounds);
        } else if (direction == PolygonShape.transposedUpsideDown) {
            layoutHorizontal(fromBounds, toBounds);
        } else if (direction == PolygonShape.transposedPointer) {
            layoutHorizontalLeft(fromBounds, toBounds);
        }
    }

    /**
     * Up arrow: 10 pixels wide, spanning from the bottom of to down to the top of from, centred on
     * their horizontal overlap. Example: from at x 0..100, y 200 and to at x 20..80, y 50 with
     * height 50. The overlap is 20..80, so x = 20 + 25 = 45, top = 100 and height = 100, before
     * offsets. If to is not above from, the height is zero or negative.
     */
    private void layoutVertical(Rectangle fromRect, Rectangle toRect) {
        int left = Math.max(fromRect.x, toRect.x);
        int width = Math.min(fromRect.x + fromRect.width, toRect.x + toRect.width) - left;
        int top = toRect.y + toRect.height;
        int height = fromRect.y - top;
        int x = left + offset.x + (width - 10) / 2;
        setBounds(new Rectangle(x, top + offset.y, 10, height));
    }

    /**
     * Down arrow: same as the up arrow, spanning from the bottom of from to the top of to.
     */
    private void layoutVerticalDown(Rectangle fromRect, Rectangle toRect) {
        int left = Math.max(fromRect.x, toRect.x);
        int width = Math.min(fromRect.x + fromRect.width, toRect.x + toRect.width) - left;
        int top = fromRect.y + fromRect.height;
        int height = toRect.y - top;
        int x = left + offset.x + (width - 10) / 2;
        setBounds(new Rectangle(x, top + offset.y, 10, height));
    }

    /**
     * Right arrow: 10 pixels tall, spanning from the right edge of from to the left edge of to,
     * centred on their vertical overlap.
     */
    private void layoutHorizontal(Rectangle fromRect, Rectangle toRect) {
        int left = fromRect.x + fromRect.width;
        int width = toRect.x - left;
        int top = Math.max(fromRect.y, toRect.y);
        int height = Math.min(fromRect.y + fromRect.height, toRect.y + toRect.height) - top;
        int y = top + offset.y + (height - 10) / 2;
        setBounds(new Rectangle(left + offset.x, y, width, 10));
    }

    /**
     * Left arrow: spans from the right edge of to to the left edge of from.
     */
    private void layoutHorizontalLeft(Rectangle fromRect, Rectangle toRect) {
        int left = toRect.x + toRect.width;
        int width = fromRect.x - left;
        int top = Math.max(fromRect.y, toRect.y);
        int height = Math.min(fromRect.y + fromRect.height, toRect.y + toRect.height) - top;
        int y = top + offset.y + (height - 10) / 2;
        setBounds(new Rectangle(left + offset.x, y, width, 10));
    }

    public static void repositionOf(ArrowOverlay inst) {
        inst.reposition();
    }
}
