/*
 * Builds a layout spacer: an AxisGroup holding one anonymous CanvasView child that ignores style,
 * model, zoom, offset and rotation calls, paints nothing, and reports a size of zero width by the
 * height passed to the constructor. Its minimum size is that same fixed size.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A component of zero width and a fixed height that draws nothing.
 * The height is set by the constructor.
 */
public final class FixedHeightSpacer
    extends AxisGroup
{
    /**
     * Creates a fixed height spacer.
     */
    public FixedHeightSpacer(final int height) {
        super(0.0);
        // The child copies the constructor argument into its own final field, so its height cannot
        // change after construction.
        addChild(new CanvasView() {

            // Height, in pixels, of this component
            private final int fixedHeight = height;

            public final void setStyle
                (final TimelineSource style) { }

            public final void setModel(ChartScale value) {
            }

            public final void setZoom(double factor) {
            }

            public final void setOffset(double value) {
            }

            public final double getZoomX() {
                return 0.0;
            }

            public final double getZoomY() {
                return 0.0;
            }

            public final CallOut fitTo(Dimension bounds) {
                // No call-out is produced when fitting to bounds.
                return null;
            }

            public final void setRotation(int angleSteps) {
            }

            public final void paint(Graphics2D g, Dimension bounds) {
            }

            public final void paintBackground(Graphics2D g,
                                              Dimension bounds) {
            }

            public final void paintForeground(Graphics2D g,
                                              Dimension bounds) {
            }

            public final Dimension getSize() {
                // For example, new FixedHeightSpacer(12) reports a size of 0 by 12 pixels.
                return new Dimension(0, fixedHeight);
            }

            public final Dimension getMinimumSize() {
                // Delegating to getSize keeps the minimum and the reported size equal.
                return getSize();
            }
        });
    }
}
