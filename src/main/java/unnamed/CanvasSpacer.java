package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A layer of a chart channel that draws nothing and takes no part in its scale: it keeps the
 * channel at least a few pixels high, so that its bars stay visible however little room the chart
 * has. A layer that draws (ColorPair, ChannelName's) extends it with what it draws.
 */
public class CanvasSpacer implements CanvasView
{
    /** The height the channel keeps. */
    private static final int HEIGHT = 8;

    private final int height;

    public CanvasSpacer()
    {
        this(HEIGHT);
    }

    /** A layer that keeps the channel the given height. */
    protected CanvasSpacer(int height)
    {
        this.height = height;
    }

    public void setModel(ChartScale model)
    {
    }

    public final void setZoom(double zoom)
    {
    }

    public final void setOffset(double offset)
    {
    }

    public final double getZoomX()
    {
        return Double.NaN;
    }

    public final double getZoomY()
    {
        return Double.NaN;
    }

    public final void setStyle(TimelineSource style)
    {
    }

    public final CallOut fitTo(Dimension size)
    {
        return null;
    }

    public final void setRotation(int rotation)
    {
    }

    public void paintBackground(Graphics2D g, Dimension size)
    {
    }

    public void paint(Graphics2D g, Dimension size)
    {
    }

    public void paintForeground(Graphics2D g, Dimension size)
    {
    }

    public final Dimension getSize()
    {
        return new Dimension(0, height);
    }

    public final Dimension getMinimumSize()
    {
        return new Dimension(0, height);
    }
}
