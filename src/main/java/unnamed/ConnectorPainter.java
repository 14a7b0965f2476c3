package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Connector painter interface.
 */
public interface ConnectorPainter
{
    /**
     * Paints specified component panel.
     * @param panel the component panel.
     * @param g2d the Graphics2D object.
     * @param connectorLocation the connector point.
     * @param levelLabels the level label components array.
     */
    void paint(JPanel panel, Graphics2D g2d, Point connectorLocation,             
            LevelLabel[] levelLabels);
}
