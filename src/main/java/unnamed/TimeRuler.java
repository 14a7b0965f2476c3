/*
 * Paints a time axis over a chart: vertical lines at calendar boundaries across the visible index
 * range, optional date text, and two value labels at the top-left and bottom-left corners. The
 * setters store the state that paint reads. paint does nothing until the ChartScale reports ready,
 * and the lines also need a TimelineSource. The tick level is found by stepping from the root
 * level to coarser ones until ticks fall at least 50 pixels apart.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Calendar;
import java.util.Date;

public final class TimeRuler implements CanvasView {
    private static final Color lineColor = new Color(0x40000000, true);

    private static final Color textColor = new Color(0x80000000, true);
    private static final Color gridColor = new Color(0x60000000, true);

    private final TickLevel rootPeriod;
    private final boolean showDates;
    private final LabelFormatter labelFormatter;
    private final int labelGap;
    private final CalendarSource calendarSource;

    private ChartScale timeScale;
    private double scale;
    private double tickOrigin;
    private int labelX;
    private int labelHeight;
    private int tickLength;
    private TimelineSource range;  

    public TimeRuler(TickLevel rootPeriod, boolean showDates, int labelGap, LabelFormatter labelFormatter, CalendarSource calendarSource) {
        this.rootPeriod = rootPeriod;
        this.showDates = showDates;
        this.labelGap = labelGap;
        this.labelFormatter = labelFormatter;
        this.calendarSource = calendarSource;
    }

    @Override
    public void paintBackground(Graphics2D g, Dimension size) {
    }

    @Override
    public void paint(Graphics2D g, Dimension size) {
        if (!timeScale.isReady()) {
            return;
        }
        drawDayLines(g, size);
        drawLabels(g, size);
    }

    @Override
    public void paintForeground(Graphics2D g, Dimension size) {
    }

    @Override
    public void setModel(ChartScale scale) {
        timeScale = scale;
    }

    /**
     * The value passed here is kept as tickOrigin and drawn as the bottom label.
     */
    @Override
    public void setZoom(double tickOrigin) {
        this.tickOrigin = tickOrigin;
    }

    /**
     * Kept as scale and drawn as the top label.
     */
    @Override
    public void setOffset(double scale) {
        this.scale = scale;
    }

    @Override
    public double getZoomX() {
        return 0;
    }

    @Override
    public double getZoomY() {
        return 0;
    }

    public CallOut fitTo(Dimension rulerSize) {
        return null;
    }

    public Dimension getSize() {
        return new Dimension(0, showDates ? 12 : 0);
    }

    public Dimension getMinimumSize() {
        return new Dimension(0, showDates ? 12 : 0);
    }

    public void setRotation(int dim) {
    }

    public void setStyle(TimelineSource range) {
        this.range = range;
    }

    private void drawDayLines(Graphics2D g, Dimension size) {
        if (range == null) {
            return;
        }
        final Rectangle bounds = g.getClipBounds();
                    
        // Converts the clip's pixel span to indices, adding one index before and two after,
        // clamped to 0 and range.getEnd() - 1. For example, a clip mapping to indices 10..20 draws
        // lines for 9..22.
        final int startCap = Math.max(0, timeScale.toIndex(bounds.x) - 1);
        final int endCap = Math.min(range.getEnd() - 1, timeScale.toIndex(bounds.x + bounds.width) + 2);
        if (startCap > endCap) {
            return;
        }

        g.setFont(AppStyles.getDialogFont());
        final int ascent = g.getFontMetrics().getAscent();
        final int fontHeight = g.getFontMetrics().getHeight();

        // The coarse level comes from selectPeriod, and its finer neighbour, if any, is drawn
        // alongside it.
        final TickLevel coarse = selectPeriod(endCap - startCap);
        final TickLevel fine = coarse.getFiner();
        final Calendar cal = calendarAt(0);

        TickLevel layout;

        for (int i = startCap; i <= endCap; i++) {
            cal.setTime(dateAt(i));

            if (!coarse.matches(cal) && (fine == null || !fine.matches(cal))) {
                continue;
            }

            final int x = timeScale.toPixel(i);

            if (fine != null && fine.matches(cal)) {
                layout = fine;
            } else{
                layout = coarse;
            }
            g.setColor(layout.getColor());

            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.drawLine(x, 0, x, size.height);

            // Date text is skipped for lines within labelGap pixels of index 0's position, or of
            // the left edge if that position is off-screen. Coarse text goes on the first line,
            // and fine text one font height below it.
            if (showDates && x >= Math.max(0, timeScale.toPixel(0.0F)) + labelGap) {
                g.setColor(gridColor);
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);   

                if (coarse.matches(cal)) {
                    g.drawString(coarse.format(cal), x + 2, ascent);
                }

                if (fine != null && fine.matches(cal)) {
                    g.drawString(fine.format(cal), x + 2, ascent + fontHeight);
                }
            }
        }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    private TickLevel selectPeriod(int ticks) {
        // With fewer than two indices there is no spacing to measure, so the root level is used.
        if (range.getEnd() < 2) {
            return rootPeriod;
        }

        TickLevel l = rootPeriod;
        // step to coarser levels until ticks are at least 50 pixels apart
        while (spacingFor(l) < 50 && l.getCoarser() != null) {
            l = l.getCoarser();
        }
        return l;
    }

    /**
     * Pixel distance between ticks of a level is the number of index steps per period times
     * timeScale.getBlockSize(); e.g. 24 steps at a block size of 3 gives 72 pixels.
     */
    private int spacingFor(TickLevel period) {
        int ticks = unitsIn(period);
        if (ticks == Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return Math.round(timeScale.getBlockSize() * ticks);
    }

    private int unitsIn(TickLevel period) {
        final Calendar cN = calendarAt(1);
        final Calendar c0 = calendarAt(0);
        final long tick = cN.getTimeInMillis() - c0.getTimeInMillis();
        // Two indices at the same time give 0 instead of a division by zero; a spacing of 0 makes
        // selectPeriod step coarser.
        if (tick == 0) {
            return 0;
        }
        // Integer division counts whole index steps per period, e.g. an 86,400,000 ms day over
        // indices one hour apart gives 24.
        return (int) (period.getDurationMillis() / tick);
    }

    private Calendar calendarAt(int i) {
        return calendarSource.getCalendar(range, i);
    }

    private Date dateAt(int i) {
        return calendarAt(i).getTime();
    }

    private void drawLabels(Graphics2D g, Dimension size) {
        if (labelFormatter == null) {
            return;
        }
        g.setFont(AppStyles.getDialogFont());
        final FontMetrics metrics = g.getFontMetrics();

        // Label sizes derive from the font ascent: an ascent of 12 gives labelHeight round(7.8) =
        // 8, tickLength 4, and text starting at x = 8.
        labelHeight = Math.round(metrics.getAscent() * 0.65f);
        tickLength = labelHeight / 2;
        labelX = tickLength + 4;

        // The top label needs twice labelHeight and the bottom label three times, so shorter
        // rulers drop the bottom label first and then both.
        if (size.height < labelHeight * 2) {
            return;
        }
        drawTopLabel(g);

        if (size.height < labelHeight * 3) {
            return;
        }
        drawBottomLabel(size, g);
    }

    /**
     * Draws the tickOrigin text at the bottom, with a short diagonal rising from the corner and a
     * horizontal stroke leading to the text.
     */
    private void drawBottomLabel(Dimension size, Graphics2D g) {
        final int y = size.height - 2;
        final int x = 0;
        g.setColor(textColor);
        g.drawString(labelFormatter.format(tickOrigin), x + labelX, y);
        g.setColor(lineColor);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);   
        g.drawLine(x, y, x + tickLength, y - tickLength);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);   
        g.drawLine(x + tickLength + 1, y - tickLength, x + labelX - 2, y - tickLength);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    /**
     * Mirrors drawBottomLabel at the top for the scale value, with the diagonal falling tickLength
     * from the top corner.
     */
    private void drawTopLabel(Graphics2D g) {
        final int y = labelHeight + 1;
        final int x = 0;
        g.setColor(textColor);
        g.drawString(labelFormatter.format(scale), x + labelX, y);
        g.setColor(lineColor);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);   
        g.drawLine(x, y - labelHeight, x + tickLength, y - labelHeight + tickLength);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);   
        g.drawLine(x + tickLength + 1, y - labelHeight + tickLength, x + labelX - 2, y - labelHeight + tickLength);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }
}
