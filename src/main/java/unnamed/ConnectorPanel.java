package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Drawing of the connections between the level labels of a panel (the ConnectorPainters): a
 * connection runs from the right edge of one label to the left edge of the other, at their middle
 * heights, in one of the connection colors.
 */
public final class ConnectorPanel
{
    /** The colors of the connections, by index; the panel's foreground for an index past them. */
    private static final Color[] COLORS = { new Color(0, 102, 204), new Color(0, 153, 51), new Color(204, 102, 0),
            new Color(153, 51, 153) };

    /** Connects each label but the last to the last one, each in a color of its own. */
    public static final ConnectorPainter BASE_PAINTER = new ConnectorPainter()
    {
        public void paint(JPanel panel, Graphics2D g2d, Point connectorLocation, LevelLabel[] levelLabels)
        {
            int last = levelLabels.length - 1;
            for (int i = 0; i < last; i++)
            {
                g2d.setColor(getConnectionColor(i, panel));
                drawConnection(panel, g2d, levelLabels[i], levelLabels[last]);
            }
        }
    };

    private ConnectorPanel()
    {
    }

    /** The color of the connection with the index. */
    public static Color getConnectionColor(int index, JPanel panel)
    {
        return index >= 0 && index < COLORS.length ? COLORS[index] : panel.getForeground();
    }

    /** Draws the connection between two labels (components of the panel). */
    public static void drawConnection(JPanel panel, Graphics2D g2d, LevelLabel from, LevelLabel to)
    {
        drawShiftedConnection(panel, g2d, from, to, 0);
    }

    /**
     * Draws the connection between two labels moved down by shift pixels, so that two connections
     * between the same labels are drawn side by side. Labels that are not components of the panel
     * are not connected.
     */
    public static void drawShiftedConnection(JPanel panel, Graphics2D g2d, LevelLabel from, LevelLabel to, int shift)
    {
        Rectangle a = boundsIn(panel, from);
        Rectangle b = boundsIn(panel, to);
        if (a == null || b == null)
            return;
        boolean leftToRight = a.x <= b.x;
        int x1 = leftToRight ? a.x + a.width : a.x;
        int x2 = leftToRight ? b.x : b.x + b.width;
        g2d.drawLine(x1, a.y + a.height / 2 + shift, x2, b.y + b.height / 2 + shift);
    }

    private static Rectangle boundsIn(JPanel panel, LevelLabel label)
    {
        if (!(label instanceof Component))
            return null;
        Component component = (Component) label;
        if (component.getParent() == null)
            return null;
        return SwingUtilities.convertRectangle(component.getParent(), component.getBounds(), panel);
    }
}
