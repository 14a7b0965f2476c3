/*
 * Paints a blue box outline around a component, filled with the component's background. Unless a
 * handler's computed value is true, it also paints a small dot near an anchor point taken from the
 * wrapper. The stroke is reset to default after painting.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.border.Border;

public final class MarkerBorder implements Border
{
    /**
     * Provides configuration for border
     */
    private LabeledComponentWrapper model;

    public MarkerBorder(LabeledComponentWrapper model)
    {
        this.model = model;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Graphics2D g2 = (Graphics2D) g;
        
        // draw the border
        BoxBorderPainter painter = new BoxBorderPainter(
            x+3, y, width-6-1, height-1, 6);
        // The box is inset 3 pixels on each side horizontally and shrunk by one pixel, so its
        // right and bottom edges fall inside width and height.
        painter.fillColor = c.getBackground( );
        painter.borderColor = new Color(0x3F78BB);
        painter.borderWidth = 2;
        painter.paint(g2);

        // draw the marker
        paintMarker(g2, model.getAnchorPoint(), c.getBounds( ));
        
        // revert the stroke
        g2.setStroke(new BasicStroke( ));
    }

    private void paintMarker(Graphics2D g2, Point anchorPoint, Rectangle bounds)
    {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The dot is drawn only when computeValue returns false. Subtracting the bounds origin
        // converts the anchor into component coordinates, the -3 centres the 6x6 oval vertically,
        // and a hidden panel shifts it 6 pixels left.
        if (!model.model.handler.computeValue()) {
            if ( model.model.panel.isVisible() )
                g2.fillOval(anchorPoint.x-bounds.x, anchorPoint.y-bounds.y-3, 6, 6);
            else
                g2.fillOval(anchorPoint.x - bounds.x - 6, anchorPoint.y - bounds.y - 3, 6, 6);
        }
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    public Insets getBorderInsets(Component c)
    {
        return new Insets(8, 8, 8, 8);
    }

    public boolean isBorderOpaque()
    {
        return false;
    }
}
