package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A layer of a chart that marks a range of sample positions over the whole height: filled with
 * one colour behind the chart, framed with the other. Either colour may be null, and nothing is
 * drawn while the range holds no position. Listeners hear of each new range.
 */
public final class ColorPair extends CanvasSpacer
{
    private final Color fill;
    private final Color frame;
    private final List listeners = new ArrayList();

    /** The scale that places the range; the chart shares it with its other layers. */
    public ChartScale scale;

    private SampleRange range = new SampleRange(-1, -1);

    public ColorPair(Color fill, Color frame)
    {
        super(0);
        this.fill = fill;
        this.frame = frame;
    }

    public final void addListener(ValueListener2 listener)
    {
        listeners.add(listener);
    }

    /**
     * Marks the range (start inclusive, end exclusive); a range that is not set clears the mark.
     * Listeners are told only of a range that differs from the one marked.
     */
    public final void setRange(SampleRange range)
    {
        if (range.equals(this.range))
            return;
        this.range = range;
        for (int i = 0; i < listeners.size(); i++)
            ((ValueListener2) listeners.get(i)).onValue(range);
    }

    public final SampleRange getRange()
    {
        return range;
    }

    private boolean isShown()
    {
        return scale != null && scale.isReady() && range.hasRange();
    }

    public final void paintBackground(Graphics2D g, Dimension size)
    {
        if (fill == null || !isShown())
            return;
        int left = scale.toPixel(range.start);
        int right = scale.toPixel(range.end);
        g.setColor(fill);
        g.fillRect(left, 0, Math.max(1, right - left), size.height);
    }

    public final void paintForeground(Graphics2D g, Dimension size)
    {
        if (frame == null || !isShown())
            return;
        int left = scale.toPixel(range.start);
        int right = scale.toPixel(range.end);
        g.setColor(frame);
        g.drawRect(left, 0, Math.max(1, right - left) - 1, size.height - 1);
    }

    public final void setModel(ChartScale model)
    {
        this.scale = model;
    }
}
