/*
 * Draws four links, each in its own color index: 0→4 in color 0, and labels 1, 2 and 3 each to
 * label 5 in colors 1, 2 and 3. Label visibility and enabled state are left unchanged. The array
 * needs at least six labels.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Connector painter that draws four connections, each in its own color.
 */
public final class LevelPainter implements ConnectorPainter
{
    /**
     * {@inheritDoc}
     */
    public final void paint(JPanel panel, Graphics2D g2d, Point connectorLocation,
            LevelLabel[] levelLabels)
    {
        g2d.setColor(ConnectorPanel.getConnectionColor(0, panel));
        ConnectorPanel.drawConnection(panel, g2d,  levelLabels[0], levelLabels[4]);

        g2d.setColor(ConnectorPanel.getConnectionColor(1, panel));
        ConnectorPanel.drawConnection(panel, g2d,  levelLabels[1], levelLabels[5]);

        g2d.setColor(ConnectorPanel.getConnectionColor(2, panel));
        ConnectorPanel.drawConnection(panel, g2d,  levelLabels[2], levelLabels[5]);

        g2d.setColor(ConnectorPanel.getConnectionColor(3, panel));
        ConnectorPanel.drawConnection(panel, g2d,  levelLabels[3], levelLabels[5]);
    }
}
