/*
 * Shows label 1 and disables label 2's panel, then draws links in two colors. Color 0 links label
 * 0 to labels 4 and 1, plus a link from 1 to 4 shifted by -1. Color 1 draws the same 1–4 link
 * shifted by +1, then links label 3 to labels 4 and 1. The array needs at least five labels.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Connector painter that shows the second label, disables the third one
 * and draws the connections in two colors.
 */
public final class ConnectorPainterA implements ConnectorPainter
{
    /**
     * {@inheritDoc}
     */
    public final void paint(JPanel panel, Graphics2D g2d, Point connectorLocation,
            LevelLabel[] levelLabels)
    {
        levelLabels[1].setLabelVisible(true);
        levelLabels[2].setPanelEnabled(false);

        // The color stays in effect for each following draw until the next setColor.
        g2d.setColor(ConnectorPanel.getConnectionColor(0, panel));
        ConnectorPanel.drawConnection(panel, g2d,  levelLabels[0], levelLabels[4]);

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[0], levelLabels[1]);

        // The 1–4 link is drawn twice, offset -1 here and +1 below, so two parallel lines appear,
        // one per color.
        ConnectorPanel.drawShiftedConnection(panel, g2d, levelLabels[1], levelLabels[4], -1);

        g2d.setColor(ConnectorPanel.getConnectionColor(1, panel));
        ConnectorPanel.drawShiftedConnection(panel, g2d, levelLabels[1], levelLabels[4], 1);        

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[3], levelLabels[4]);

        ConnectorPanel.drawConnection(panel, g2d, levelLabels[3], levelLabels[1]);
    }
}
