/*
 * Draws one series from a TimelineSource as filled runs of line segments, and marks the selected
 * point with a dot. paint visits the visible indexes and takes each value from
 * config.sourceFilter. It splits the points into runs at NaN values and hands each run to
 * drawSegment. Pixel y comes from the minimum and maximum set by setZoom and setOffset, and pixel
 * x comes from the ChartScale given to setModel. That scale must be set before paint or
 * paintForeground runs with data present.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Draws a data series as a filled line chart and marks the selected point.
 */
public class StepLineRenderer implements CanvasView
{
    private ChartScale scale;
    private final LinkConfig config;
    /**
     * range is recomputed as maximum minus minimum by both setZoom and setOffset, so either may be
     * called first.
     */
    private double minimum;
    private double maximum;
    private double range;
    /**
     * The selected data index. Any value outside the range from data.getStart() up to
     * data.getEnd() means there is no selection, and hasSelection rejects it.
     */
    private int selectedIndex = -1;
    private TimelineSource data;

    public StepLineRenderer(LinkConfig config) {
        this.config = config;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final void setStyle(TimelineSource data) {
        this.data = data;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final void paintBackground(Graphics2D g, Dimension drawingArea) {}

    /**
     * Part of the CanvasView Interface
     */
    public final void paint(Graphics2D g, Dimension drawingArea)
    {
        if (data == null || !scale.isReady())
        {
            return;
        }
        
        g.setStroke(new BasicStroke(0.7F));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        Rectangle window = g.getClipBounds();
        // Starts one index left of the clip, so the line enters from the edge of the visible area
        // instead of starting inside it.
        int firstIndex = Math.max(data.getStart(), scale.toIndex(window.x) - 1);
        int lastIndex = Math.min(data.getEnd() - 1, Math.max(0, scale.toIndex(window.x + window.width)));
        if (lastIndex < firstIndex)
        {
            return;
        }
        // Makes room for every visible point plus the two corner points drawSegment adds to close
        // the fill. For example, indexes 10 to 14 need 5 + 2 = 7 slots. The minimum of 4 covers a
        // single point, which is widened to two points plus the two corners.
        int numberOfSteps = Math.max(4, 3 + (lastIndex - firstIndex));
        int[] xPoints = new int[numberOfSteps];
        int[] yPoints = new int[numberOfSteps];
        int index = 0;
        for (int point = firstIndex; point <= lastIndex; ++point)
        {
            double newValue = valueAt(point);
            if (Double.isNaN(newValue))
            {
                // NaN marks a gap: the run so far is drawn and a new one starts.
                drawSegment(g, drawingArea, xPoints, yPoints, index);
                index = 0;
            } else {
                xPoints[index] = toPixelX(point);
                yPoints[index] = toPixelY(drawingArea, newValue);
                ++index;
            }
        }
        // Draws the final run, which no NaN closed off.
        drawSegment(g, drawingArea, xPoints, yPoints, index);
        g.setStroke(new BasicStroke(1.0F));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    /**
     * Fills the area under one run of points and draws the line through it.  A single
     * point is widened into a short segment.
     */
    private void drawSegment(Graphics2D g, Dimension drawingArea, int[] xPoints, int[] yPoints, int count)
    {
        // Expects the run's points in slots below count and uses the slots above them as scratch
        // space for the closing corners.
        if (count == 0)
        {
            return;
        }
        if (count == 1)
        {
            yPoints[1] = yPoints[0];
            xPoints[1] = xPoints[0];
            // The single point becomes a short horizontal segment that ends at the original x. For
            // example, a block size of 20 moves the start 2 pixels left.
            xPoints[0] -= Math.round(scale.getBlockSize() / 10.0F);
            ++count;
        }
        assert xPoints.length >= count + 2;
        ColorStyle style = config.source;
        g.setStroke(style.stroke);

        if (style.getFillColor().getAlpha() != 0)
        {
            g.setColor(style.getFillColor());
            // Two corners at the bottom of the drawing area close the polygon, first below the
            // last point and then below the first. The added line draws the right edge of the
            // fill.
            xPoints[count ] = xPoints[count - 1];
            yPoints[count] = drawingArea.height;
            xPoints[count + 1] = xPoints[0];
            yPoints[count + 1] = drawingArea.height;
            g.fillPolygon(xPoints, yPoints, count + 2);
            g.drawLine(xPoints[count - 1], yPoints[count - 1], xPoints[count], yPoints[count]);
        }
        if (style.getColor().getAlpha() != 0)
        {
            g.setColor(style.getColor());
            for (int index = 1; index < count; ++index)
            {
                // Skips zero-length steps where neighbouring points land on the same pixel.
                if (xPoints[index] != xPoints[index - 1] || yPoints[index] != yPoints[index - 1])
                {
                    g.drawLine(xPoints[index - 1], yPoints[index - 1], xPoints[index], yPoints[index]);
                }
            }
        }
    }
    
    /**
     * Marks the selected data point with a small dot.
     */
    public final void paintForeground(Graphics2D g, Dimension drawingArea)
    {
        if (data == null || !scale.isReady() || !hasSelection())
        {
            return;
        }
        int index = selectedIndex;
        int x = toPixelX(index);
        // This call uses the int overload, so the selected index goes through valueAt before it is
        // mapped to a pixel row.
        int y = toPixelY(drawingArea, index);
        
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(config.source.stroke);
        g.setColor(config.source.getColor());
        Shape z = g.getClip();
        Rectangle r = g.getClipBounds();
        // Widens the clip vertically over the clip's columns, so a dot at the top or bottom edge
        // is not cut off. The saved clip is restored afterwards.
        g.setClip(r.x, -1073741824, r.width, 0x7fffffff);
        float radius = 3.0F;  // diameter of the selection dot
        g.fill(new Ellipse2D.Float(x - radius / 2.0F + 0.5F, y - radius / 2.0F + 0.5F, radius, radius));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g.setClip(z);
    }

    /**
     * Part of the CanvasView Interface
     */
    public final void setModel(ChartScale scale) {
        this.scale = scale;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final void setZoom(double minimum) {
        this.minimum = minimum;
        range = maximum - this.minimum;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final void setOffset(double maximum) {
        this.maximum = maximum;
        range = this.maximum - minimum;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final double getZoomX()
    {
        if (data == null)
        {
            return Double.NaN;
        }
        double result = Double.NaN;
        for (int i = data.getStart(); i < data.getEnd(); ++i)
        {
            // Folds every value in the data through ChartMath.lower, starting from NaN.
            result = ChartMath.lower(result, valueAt(i));
        }
        return result;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final double getZoomY()
    {
        if (data == null)
        {
            return Double.NaN;
        }
        double result = Double.NaN;
        for (int i = data.getStart(); i < data.getEnd(); ++i)
        {
            // Folds every value in the data through ChartMath.upper, starting from NaN.
            result = ChartMath.upper(result, valueAt(i));
        }
        return result;
    }

    /**
     * Part of the CanvasView Interface
     */
    public final CallOut fitTo(Dimension drawingArea)
    {
        // Returns null when nothing is selected. Otherwise the callout sits at the selected point
        // and shows its value, formatted by config.sourceLimit.
        if (!hasSelection())
        {
            return null;
        }
        int x = toPixelX(selectedIndex);
        int y = toPixelY(drawingArea, selectedIndex);
        return new CallOut(x, y, config.source, config.sourceLimit.format(valueAt(selectedIndex)), valueAt(selectedIndex));
    }

    private boolean hasSelection() {
        return data != null && selectedIndex >= data.getStart() && selectedIndex < data.getEnd();
    }

    /**
     * Part of the CanvasView Interface
     */
    public final void setRotation(int rotation) {
        selectedIndex = rotation;
    }

    private int toPixelX(int x) {
        // The +0.5 places each point in the middle of its index slot instead of at its left edge.
        return scale.toPixel((float) x + 0.5F);
    }


    private int toPixelY(Dimension drawingArea, int y) {
        return toPixelY(drawingArea, valueAt(y));
    }

    private int toPixelY(Dimension drawingArea, double height) {
        if (Double.isNaN(height)) return drawingArea.height;
        // Maps minimum to the bottom row and maximum to row 0. For example, with a height of 101,
        // a minimum of 0 and a range of 100, the value 50 gives 100 - 50 = row 50. NaN maps to
        // drawingArea.height, one row below the last.
        return (int) Math.round((double) (drawingArea.height - 1) - ((height - minimum) * (double) (drawingArea.height - 1)) / range);
    }

    private double valueAt(int indexIntoData) {
        return config.sourceFilter.computeMetric(data, indexIntoData);
    }

    public final Dimension getSize () {
        return new Dimension(0, 6);
    }

    public final Dimension getMinimumSize() {
        return new Dimension(0, 16);
    }

}
