/*
 * Draws one bar per index of a timeline range, spanning the first and third series' values, with a
 * horizontal line at the second series' value, all in the second series' colours. Indices become
 * pixel columns through the ChartScale set by setModel. Values become pixel rows by a linear map
 * between lowerBound (set by setZoom) and upperBound (set by setOffset). setStyle supplies the
 * range, and setRotation picks the index that fitTo turns into a callout. getZoomX and getZoomY
 * fold the first and third series over the whole range.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public final class BandChartRenderer implements CanvasView
{
    /**
     * Per index, the bar is drawn between this series' value and the third series' value; the
     * second series gives the middle line and every colour used.
     */
    private LinkConfig firstSeries;
    private LinkConfig secondSeries;
    private LinkConfig thirdSeries;

    /**
     * Maps indices to pixel columns; paint and fitTo dereference it without a null check, so it
     * must be set before either runs.
     */
    private ChartScale xAxis;
    /**
     * Value that toY maps to the bottom drawable row, height - 1; set through setZoom.
     */
    private double lowerBound;
    /**
     * Value that toY maps to the top row 0; set through setOffset.
     */
    private double upperBound;
    /**
     * Indices from start inclusive to end exclusive are drawn; null turns off painting, callouts
     * and both extent queries.
     */
    private TimelineSource range;
    /**
     * Index that fitTo describes; any value outside the range makes fitTo return null.
     */
    private int index;

    public BandChartRenderer(final LinkConfig first, final LinkConfig second, final LinkConfig third)
    {
        this.firstSeries = first;
        this.secondSeries = second;
        this.thirdSeries = third;
    }

    public final void setModel(final ChartScale axis)
    {
        this.xAxis = axis;
    }


    public final void setZoom(final double z)
    {
        this.lowerBound = z;
    }


    public final void setOffset(final double d)
    {
        this.upperBound = d;
    }


    public final double getZoomX()
    {
        // A null range gives NaN, and so does an empty range (start >= end), because the fold
        // starts from NaN and never runs.
        if (this.range == null)
            return Double.NaN;
        else
        {
            double m;

            m = Double.NaN;

            // Folds the first series' metric at every index with ChartMath.lower, starting from
            // NaN.
            for (int i = this.range.getStart(); i < this.range.getEnd(); i++)
                m = ChartMath.lower(m, this.firstSeries.sourceFilter.computeMetric(range, i));

            return m;
        }
    }


    public final double getZoomY()
    {
        if (this.range == null)
            return Double.NaN;
        else
        {
            double m;

            m = Double.NaN;

            // Same fold as getZoomX, but over the third series with ChartMath.upper.
            for (int i = this.range.getStart(); i < this.range.getEnd(); i++)
                m = ChartMath.upper(m, this.thirdSeries.sourceFilter.computeMetric(range, i));

            return m;
        }
    }


    public final void setStyle(final TimelineSource foreground)
    {
        this.range = foreground;
    }


    public final CallOut fitTo(final Dimension size)
    {
        double v1;
        double v0;
        double v2;
        int x;
        StringBuffer text;

        // No callout is produced when the range is null or the index lies outside it.
        if (!this.isIndexInRange())
            return null;

        v1 = this.secondSeries.sourceFilter.computeMetric(this.range, this.index);
        v0 = this.firstSeries.sourceFilter.computeMetric(this.range, this.index);
        v2 = this.thirdSeries.sourceFilter.computeMetric(this.range, this.index);
        // The half step anchors the callout in the middle of the column: index 3 is sent to the
        // axis as 3.5.
        x = this.toX(this.index + 0.5f);

        // The callout sits at the second series' row, and its text joins the formatted first and
        // third values with the localized COMMON_TO word.
        return new CallOut(x, this.toY(size, v1), new ColorStyle(Strings.getString("COMMON_RSL"), this.secondSeries.source.getColor()), (text = new StringBuffer()).append(this.firstSeries.sourceLimit.format(v0)).append(new StringBuffer().append(" ").append(Strings.getString("COMMON_TO")).append(" ").toString()).append(this.thirdSeries.sourceLimit.format(v2)).toString());
    }

    /**
     * Get the pixel position corresponding to the given value on the y axis.
     */
    private int toY(final Dimension size, final double value)
    {
        // A NaN value maps to size.height, one row below the last drawable row, so missing data
        // lands off the bottom edge.
        if (Double.isNaN(value))
            return size.height;

        // Linear map with the bottom at lowerBound: for height 101 and bounds 0 and 100, value 25
        // gives 100 - 25 * 100 / 100 = 75.
        return (int) Math.round(size.height - 1 - (value - this.lowerBound) * (size.height - 1) / (this.upperBound - this.lowerBound));
    }


    private int toX(final float i)
    {
        // Takes a float so that fitTo can ask for half-column positions.
        return this.xAxis.toPixel(i);
    }

    /**
     * Return true if the current index lies within the current range.
     */
    private boolean isIndexInRange()
    {
        // End is exclusive, matching the loops in getZoomX, getZoomY and paint.
        if (this.range == null || this.index < this.range.getStart() || this.index >= this.range.getEnd())
            return false;

        return true;
    }


    public final void setRotation(final int index)
    {
        this.index = index;
    }


    public final Dimension getSize()
    {
        // Preferred and minimum size are both 24 pixels high and 0 wide.
        return new Dimension(0, 24);
    }


    public final Dimension getMinimumSize()
    {
        return new Dimension(0, 24);
    }


    public final void paintBackground(final java.awt.Graphics2D graphics, final Dimension size)
    {
    }


    /**
     * Paint one bar for each index inside the clip.
     */
    public final void paint(final java.awt.Graphics2D graphics, final Dimension size)
    {
        // xAxis.isReady() is called whenever a range is set, so setModel must come before the
        // first paint.
        if (range != null && xAxis.isReady())
        {
            Rectangle clip;
            int first;
            int last;

            graphics.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
            // Starts one column left of the clip's left edge so that a bar cut by the clip is
            // still painted, but never before the range start.
            first = Math.max(this.range.getStart(), this.xAxis.toIndex((clip = graphics.getClipBounds()).x) - 1);
            // Stops at the last index in the range and never below 0.
            last = Math.min(this.range.getEnd() - 1, Math.max(0, this.xAxis.toIndex(clip.x + clip.width)));

            // When last is before first, nothing is drawn.
            if (last < first)
                return;

            for (int i = first; i <= last; i++)
            {
                double v1;
                double v0;
                double v2;
                int y1;
                int y0;
                int y2;
                int x;
                int w;

                v1 = this.secondSeries.sourceFilter.computeMetric(this.range, i);
                v0 = this.firstSeries.sourceFilter.computeMetric(this.range, i);
                v2 = this.thirdSeries.sourceFilter.computeMetric(this.range, i);
                y1 = this.toY(size, v1);
                y0 = this.toY(size, v0);
                y2 = this.toY(size, v2);
                x = this.toX(i);
                // Width runs up to the next column's left edge, so neighbouring bars touch.
                w = this.toX(i + 1) - x;

                graphics.setColor(this.secondSeries.source.getFillColor());
                // The box runs from the third series' row y2 down to the first series' row y0; its
                // height y0 - y2 is positive when the third value maps higher on screen.
                graphics.fillRect(x, y2, w, y0 - y2);
                graphics.setColor(this.secondSeries.source.getColor());
                graphics.drawRect(x, y2, w, y0 - y2);

                // The middle line is skipped when it coincides with the top or bottom edge, which
                // the outline already draws.
                if (y1 != y0 && y1 != y2)
                    graphics.drawLine(x, y1, x + w, y1);
            }

            // Puts antialiasing back to the default on the Graphics2D shared with other painting.
            graphics.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
    }


    public final void paintForeground(final java.awt.Graphics2D graphics, final Dimension size)
    {
    }
}
