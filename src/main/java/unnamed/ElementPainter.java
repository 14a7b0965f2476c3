/*
 * Declares three paint passes, background, foreground and overlay, each drawing into a Graphics2D
 * at a given size.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface ElementPainter {
    void paintBackground(Graphics2D g2, Dimension size);

    void paintForeground(Graphics2D g2, Dimension size);

    void paintOverlay(Graphics2D g2, Dimension size);
}
