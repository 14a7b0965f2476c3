package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Connector painter that delegates four of the labels to the base painter
 * and adds one more connection.
 */
public final class ConnectorPainterB implements ConnectorPainter
{
    /**
     * {@inheritDoc}
     */
    public final void paint(JPanel panel, Graphics2D g2d, Point connectorLocation,
            LevelLabel[] levelLabels)
    {
        // Needs six labels; the base painter sees labels 1, 2, 3 and 5 as its indices 0 to 3.
        ConnectorPanel.BASE_PAINTER.paint(panel, g2d, connectorLocation,
                new LevelLabel[] {
                    levelLabels[1],
                    levelLabels[2],
                    levelLabels[3],
                    levelLabels[5]});

        // Color is set here since the base paint may leave another color on the shared graphics.
        g2d.setColor(ConnectorPanel.getConnectionColor(1, panel));
        ConnectorPanel.drawConnection(panel, g2d, levelLabels[0], levelLabels[4]);
    }
}
