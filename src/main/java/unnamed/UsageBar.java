/*
 * Paints a horizontal bar comparing firstValue with a capacity, with a centred text label on top.
 * setValues, setScale and setSource store state and request a repaint. paintComponent scales both
 * numbers to the inner bounds, fills the background, paints green up to the smaller one, then
 * paints the rest red with a rounded edge when the capacity is below firstValue, or a
 * background-coloured rounded edge when it is above. The capacity comes from getSecondValue, while
 * the stored secondValue only appears in the label. Nothing is drawn in colour while the component
 * is disabled; only the grey label remains.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public final class UsageBar extends JComponent {

    private int firstValue;
    private int secondValue;
    /**
     * Never null: setScale maps null to UNKNOWN, so getSecondValue can read it without a check.
     */
    private ModemCapacity scale = ModemCapacity.UNKNOWN;

    private static final Color goodColor = Color.GREEN;
    private static final Color badColor = Color.RED;

    private StatSource source;


    public UsageBar() {
        final Dimension size = new Dimension(100, 50);
        setPreferredSize(size);
        setBorder(new BevelBorder(BevelBorder.LOWERED));
    }




    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(getForeground());

        final Rectangle bounds = getInnerBounds();

        // When both numbers are 0, the bars are skipped, which also avoids dividing by zero; the
        // label is still drawn.
        final int largestValue = Math.max(firstValue, getSecondValue());
        if (largestValue != 0) {
            // Both widths include the inner x offset. Example: x 2, width 96, firstValue 50 and
            // capacity 100 give goodWidth 2 + 4800 / 100 = 50 and rawWidth 98, so the boundary is
            // 50.
            final int goodWidth = bounds.x + firstValue * bounds.width / largestValue;
            final int rawWidth = bounds.x + getSecondValue() * bounds.width / largestValue;
            final int roundRadius = bounds.height / 4;

            final int boundary = Math.min(goodWidth, rawWidth);


            g.setColor(getBackground());

            drawFlatBar(g, getBackground(), bounds, bounds.x, bounds.x + bounds.width);

            drawFlatBar(g, goodColor, bounds, bounds.x, boundary);

            if (getSecondValue() < firstValue) {
                drawFlatBar(g, badColor, bounds, boundary + 1, bounds.x + bounds.width);
                // A negative radius makes the chamfer extend left of boundary + 1, rounding the
                // green bar's right end into the red section.
                drawRoundedBar(g, badColor, bounds, boundary + 1, -roundRadius);

            } else if (firstValue < getSecondValue()) {
                // When the capacity exceeds firstValue, the bar stays background-coloured past the
                // boundary, and only the rounded end is shaped.
                drawRoundedBar(g, getBackground(), bounds, boundary + 1, -roundRadius);
            }
        }

        drawLabel(g, bounds);
    }


    private int getSecondValue() {
        // A custom-rate scale supplies its own count. Otherwise the source converts the scale's
        // capacity to units, and a missing source gives 0.
        if (scale.hasCustomRate) {
            return scale.nominalCount;
        }

        if (source == null) {
            return 0;
        }

        return source.toUnits(scale.getCapacity());
    }


    private void drawRoundedBar(Graphics g, Color color, Rectangle bounds, int x,
            int radius) {
        if (!isEnabled()) {
            return;
        }

        // For each row i in the top half, d runs from 1 at the edge towards 0 at the middle, and
        // the line length is radius times sqrt(1 - d * d). Example: bounds.height 9 gives height
        // 10 and radius -2. Row 0 has d 1 and no length; row 4 has d 0.2, sqrt(0.96) = 0.98, and
        // reaches x - 1. Each row is mirrored at bounds.height - i.
        final int height = bounds.height + 1;
        for (int i = 0; i < (height + 1) / 2; i++) {
            final double d = (height / 2. - i) / (height / 2);
            final int chamfer = x + (int)(radius * Math.sqrt(1 - d * d));
            g.setColor(shadeColor(color, i, height));
            g.drawLine(x, i, chamfer, i);
            g.drawLine(x, bounds.height - i, chamfer, bounds.height - i);
        }
    }


    private Rectangle getInnerBounds() {
        // Only the width and height of getBounds are used, so the result is relative to this
        // component's own top-left corner.
        final Rectangle outer = getBounds();
        final Border border = getBorder();
        if (border == null) {
            return new Rectangle(0, 0, outer.width, outer.height);
        }

        final Insets insets = border.getBorderInsets(this);
        return new Rectangle(insets.left,
                             insets.top,
                             outer.width - insets.left - insets.right,
                             outer.height - insets.top - insets.bottom);
    }


    private void drawLabel(Graphics g, Rectangle bounds) {
        g.setFont(getFont());
        g.setColor(isEnabled() ? getForeground() : Color.LIGHT_GRAY);

        final String text = buildLabel();

        final FontMetrics metrics = g.getFontMetrics();
        final Rectangle pixels = metrics.getStringBounds(text, g).getBounds();

        final Rectangle oldClip = g.getClipBounds();
        try {
            // The text is centred horizontally in the inner width, with the baseline set to half
            // the inner height plus half the text height.
            final int textX = (bounds.width - pixels.width) / 2;
            final int textY = (bounds.height + pixels.height) / 2;
            g.drawString(text, textX, textY);
        } finally {
            g.setClip(oldClip);
        }
    }


    private String buildLabel() {
        if (source != null) {
            // Example: secondValue 40, capacity 100, firstValue 30 and source name N give "40 / m
            // Mbps (30 / 100 N)", where m is the capacity formatted by formatValue.
            final StringBuffer text = new StringBuffer();
            text.append(secondValue);
            text.append(" / ");
            text.append(formatValue(getSecondValue()));
            text.append(" Mbps");
            text.append(" (");
            text.append(firstValue);
            text.append(" / ");
            text.append(getSecondValue());
            text.append(" ");
            text.append(source.name);
            text.append(")");
            return text.toString();
        } else {
            return "";
        }
    }


    private String formatValue(int value) {
        if (scale.hasCustomRate) {
            // Only reached from buildLabel, which has already checked that source is not null, so
            // toMbps is always called on a real source.
            return String.valueOf(scale.getRemainder(value));
        } else {
            return String.valueOf(source.toMbps(value));
        }
    }


    private void drawFlatBar(Graphics g, Color color, Rectangle bounds, int x, int offset) {
        if (!isEnabled()) {
            return;
        }

        final int height = bounds.height + 1;
        // Each row iy is drawn with the same shade at iy and at bounds.height - iy, so the shading
        // is symmetric from the top and bottom edges towards the middle.
        for (int iy = 0; iy < (height + 1) / 2; iy++) {
            g.setColor(shadeColor(color, iy, height));
            g.drawLine(x, iy, offset, iy);
            g.drawLine(x, bounds.height - iy, offset, bounds.height - iy);
        }
    }


    private Color shadeColor(Color color, int y, int height) {
        final int blue = blendChannel(color.getBlue(), y, height);
        final int red = blendChannel(color.getRed(), y, height);
        final int green = blendChannel(color.getGreen(), y, height);
        return new Color(red, green, blue);
    }


    // Darkens the channel towards the top edge, keeping at least 60% of it.
    private static int blendChannel(double channel, double value, double height) {
        final double flatFactor = 0.6;
        // Example: channel 255 with height 41 gives 153 at y 0 and 153 + 102 * 20 / 41, about 202,
        // at y 20.
        return (int)(channel * flatFactor + channel * (1 - flatFactor) * (value / height));
    }


    public final void setValues(int value1, int value2) {
        this.firstValue = value1;
        this.secondValue = value2;
        invalidate();
        repaint();
    }


    public final void setScale(ModemCapacity scale) {
        // A null scale falls back to UNKNOWN, which keeps the invariant that scale is never null.
        this.scale = (scale == null) ? ModemCapacity.UNKNOWN : scale;
        invalidate();
        repaint();
    }


    public final void setSource(StatSource source) {
        this.source = source;
        invalidate();
        repaint();
    }
}
