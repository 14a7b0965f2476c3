package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A row of a chart that shows the name of the channel below it.
 */
public final class ChannelName extends AxisGroup
{
    private static final Color TEXT_COLOR = new Color(0x404040);

    /** The height of the row: one line of the dialog font. */
    private static final int HEIGHT = 14;

    public ChannelName(final String name)
    {
        super(0.0);
        addChild(new CanvasView() {
            public final void setStyle(TimelineSource style) {
            }

            public final void setModel(ChartScale model) {
            }

            public final void setZoom(double zoom) {
            }

            public final void setOffset(double offset) {
            }

            public final double getZoomX() {
                return Double.NaN;
            }

            public final double getZoomY() {
                return Double.NaN;
            }

            public final CallOut fitTo(Dimension size) {
                return null;
            }

            public final void setRotation(int rotation) {
            }

            public final void paintBackground(Graphics2D g, Dimension size) {
            }

            public final void paint(Graphics2D g, Dimension size) {
                if (name == null) {
                    return;
                }
                g.setFont(AppStyles.getDialogFont());
                g.setColor(TEXT_COLOR);
                g.drawString(name, 2, g.getFontMetrics().getAscent());
            }

            public final void paintForeground(Graphics2D g, Dimension size) {
            }

            public final Dimension getSize() {
                return new Dimension(0, HEIGHT);
            }

            public final Dimension getMinimumSize() {
                return new Dimension(0, HEIGHT);
            }
        });
    }
}
