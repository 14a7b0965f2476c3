/*
 * Shows label 1 and disables label 2's panel, then draws two groups of links. Color 0 joins label
 * 0 to label 4 both directly and through label 1. Color 1 joins label 3 to label 5 the same way.
 * The array needs at least six labels.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Connector painter that shows the second label, disables the third one
 * and connects the labels through the second label.
 */
public final class ConnectorPainterC implements ConnectorPainter
{
    /**
     * {@inheritDoc}
     */
    public final void paint(JPanel panel, Graphics2D g2d, Point connectorLocation,
            LevelLabel[] levelLabels)
    {
        levelLabels[1].setLabelVisible(true);
        levelLabels[2].setPanelEnabled(false);

        g2d.setColor(ConnectorPanel.getConnectionColor(0, panel));
        ConnectorPanel.drawConnection(panel, g2d, levelLabels[0], levelLabels[4]);

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[0], levelLabels[1]);

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[1], levelLabels[4]);

        // From here on every link is drawn in color 1. Label 1 is shared by both groups.
        g2d.setColor(ConnectorPanel.getConnectionColor(1, panel));
        ConnectorPanel.drawConnection(panel, g2d, levelLabels[3], levelLabels[5]);

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[3], levelLabels[1]);

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[1], levelLabels[5]);
    }
}
