/*
 * Draws a labelled callout box beside an anchor point, optionally joined to it by a thin leader
 * line in the style's colour. The anchor (ax, ay) and the text baseline start equal. shiftBaseline
 * moves only the text, while translate moves the anchor and the text together, so the box can sit
 * away from the point it labels. drawOnLeft and drawOnRight place the box 24 pixels to either side
 * of the anchor. Widths come from the font set on the Graphics2D at call time, so the draw methods
 * and fitsWithin depend on the current font. compareTo orders callouts by baseline.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

public final class CallOut implements Comparable {
    private int ax;
    private int ay;
    /**
     * Y of the text; it starts at the anchor's y and can drift from it through shiftBaseline,
     * which is what slants the leader line.
     */
    public int baseline;
    private final ColorStyle colors;
    private final String text;
    /**
     * Tie-breaker for callouts with equal baselines in compareTo; the constructors without a key
     * use 0.0.
     */
    private final double sortKey;
    /**
     * Lower bound on the box width used by getBoxWidth; giving several callouts the same value
     * makes their boxes equally wide.
     */
    public int minWidth;
    private boolean showLine;

    public CallOut(final int n, final int n2, final ColorStyle colors, final String text, final double sortKey) {
        this(n, n2, colors, text, sortKey, true);
    }

    private CallOut(final int ax, final int baseline, final ColorStyle colors, final String text, final double sortKey, final boolean showLine) {
        this.ax = ax;
        this.ay = baseline;
        this.baseline = baseline;
        this.colors = colors;
        this.text = text;
        this.sortKey = sortKey;
        this.showLine = showLine;
    }

    public CallOut(final int n, final int n2, final ColorStyle colorStyle, final String s) {
        this(n, n2, colorStyle, s, 0.0, true);
    }

    public CallOut(final int n, final int n2, final ColorStyle colorStyle, final String s, final boolean b) {
        this(n, n2, colorStyle, s, 0.0, b);
    }

    /**
     * Builds a callout with empty text, baseline 0 and no leader line.
     */
    public CallOut(final int n, final ColorStyle colorStyle) {
        this(n, 0, colorStyle, "", 0.0, false);
        this.showLine = false;
    }

    public final void drawOnLeft(final Graphics2D graphics2D) {
        if (this.showLine) {
            this.drawLineOnLeft(graphics2D);
        }
        // The box starts at the anchor minus the 24 px gap minus the box width; e.g. ax 200 and
        // box width 50 put the box at 126, and its 6 px wider fill reaches 182.
        this.drawBox(graphics2D, this.ax - 24 - this.getBoxWidth(graphics2D));
    }

    private void drawLineOnLeft(final Graphics2D graphics2D) {
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2D.setColor(this.colors.getColor());
        graphics2D.setStroke(new BasicStroke(0.25f));
        // 65% of the font ascent, halved below, sets where the line meets the text; e.g. ascent 12
        // gives 8, so the line ends 4 px above the baseline.
        final int round = Math.round(graphics2D.getFontMetrics().getAscent() * 0.65f);
        if (Double.isNaN(this.ax) || Double.isNaN(this.ay)) {
            System.out.println("CallOut.drawLineOnLeft");
        }
        if (Double.isInfinite(this.ax) || Double.isInfinite(this.ay)) {
            System.out.println("CallOut.drawLineOnLeft");
        }
        try {
            // The line runs from the anchor to 26 px left of it. A failure is caught and only
            // printed, so the box is still drawn.
            graphics2D.drawLine(this.ax, this.ay, this.ax - 24 - 2, this.baseline - round / 2);
        }
        catch (Exception ex) {
            System.out.println("CallOut.drawLineOnLeft");
        }
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    public final void drawOnRight(final Graphics2D graphics2D) {
        if (this.showLine) {
            this.drawLineOnRight(graphics2D);
        }
        this.drawBox(graphics2D, this.ax + 24);
    }

    private void drawLineOnRight(final Graphics2D graphics2D) {
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2D.setColor(this.colors.getColor());
        graphics2D.setStroke(new BasicStroke(0.25f));
        final int round = Math.round(graphics2D.getFontMetrics().getAscent() * 0.65f);
        final Rectangle clipBounds = graphics2D.getClipBounds();
        // Clamps the line's start x into the clip's horizontal span; e.g. clip x 0, width 300 and
        // ax 350 start the line at 300, so an anchor outside the visible area still gets a visible
        // line.
        final int max = Math.max(Math.min(this.ax, clipBounds.x + clipBounds.width), clipBounds.x);
        // The line ends 22 px right of its start, 2 px before where drawOnRight puts the box when
        // the anchor lies inside the clip.
        graphics2D.drawLine(max, this.ay, max + 24 - 2, this.baseline - round / 2);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    private void drawBox(final Graphics2D graphics2D, final int n) {
        graphics2D.setColor(this.colors.getLightColor());
        final FontMetrics fontMetrics = graphics2D.getFontMetrics();
        // The fill's top is baseline - ascent + 1 and its height is font height - 1. It is 6 px
        // wider than the box, giving 3 px padding on each side, with corners rounded by 3.
        graphics2D.fill(new RoundRectangle2D.Double(n, this.baseline - fontMetrics.getAscent() + 1, this.getBoxWidth(graphics2D) + 6, fontMetrics.getHeight() - 1, 3.0, 3.0));
        graphics2D.setColor(this.colors.getColor());
        // The style name is drawn left-aligned and the text right-aligned, so the text's right
        // edge is at n + 3 + box width; a minWidth above the text width widens the gap between
        // them.
        graphics2D.drawString(this.colors.name, n + 3, this.baseline);
        graphics2D.drawString(this.text, n + 3 + this.getBoxWidth(graphics2D) - fontMetrics.stringWidth(this.text), this.baseline);
    }

    private int getBoxWidth(final Graphics2D graphics2D) {
        // getTextWidth measures the name, two spaces and the text together, so the two spaces are
        // the narrowest gap the box allows.
        return Math.max(this.minWidth, this.getTextWidth(graphics2D));
    }

    /**
     * Sorts ascending by baseline, using int subtraction; on equal baselines the larger sortKey
     * comes first.
     */
    public final int compareTo(final Object o) {
        final CallOut eu = (CallOut)o;
        if (this.baseline != eu.baseline) {
            return this.baseline - eu.baseline;
        }
        if (this.sortKey < eu.sortKey) {
            return 1;
        }
        if (this.sortKey > eu.sortKey) {
            return -1;
        }
        return 0;
    }

    public final void translate(final int n, final int n2) {
        this.ax += n;
        this.ay += n2;
        this.baseline += n2;
    }

    public final int getTextWidth(final Graphics2D graphics2D) {
        return graphics2D.getFontMetrics().stringWidth(this.colors.name + "  " + this.text);
    }

    public final boolean fitsWithin(final Graphics2D graphics2D, final Dimension dimension) {
        // Tests whether a box drawn by drawOnRight would end within the width: ax + 24 gap + text
        // width + 6 padding. minWidth is ignored here. E.g. ax 500 and text 80 need a width of at
        // least 610.
        return this.ax + 24 + this.getTextWidth(graphics2D) + 6 <= dimension.width;
    }

    public final void shiftBaseline(final int n) {
        // Moves only the text baseline; the anchor stays put, so a leader line slants toward the
        // moved box.
        this.baseline += n;
    }
}
