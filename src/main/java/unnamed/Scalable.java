package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A layer of a chart: it paints in three passes, background, main content and foreground, each
 * over the whole area of the given size.
 */
public interface Scalable
{
    void paintBackground(Graphics2D g, Dimension size);

    void paint(Graphics2D g, Dimension size);

    void paintForeground(Graphics2D g, Dimension size);
}
