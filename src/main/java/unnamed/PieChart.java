/*
 * Draws a pie chart on a Swing panel from slices kept in a TreeMap by id, so paint visits them in
 * ascending id order. addSlice and removeSlice change the map and repaint. paint sums the slice
 * values in turn and turns each running sum into degrees of the fixed total, drawing slices
 * counterclockwise from twelve o'clock. Running past the total wraps into smaller inner rings.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;

/** JPanel based pie chart. */
public final class PieChart {
  private final Map slices = new TreeMap();
  public final JPanel panel;
  private final int total;

  private static final class Slice {
    public Color color;
    public int value;

    Slice(Color c, int val) {
      color = c;
      value = val;
    }
  }

  public PieChart(int total) {
    panel =
        new JPanel() {
          public void paint(Graphics g) {
            super.paint(g);
            ((Graphics2D) g).setRenderingHint(
                RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            ((Graphics2D) g).setStroke(new BasicStroke(2f));
            Dimension d = getSize();
            int size = Math.min(d.width, d.height);
            // The pie takes 15/16 of the smaller side and is centred: a 160x100 panel gives a
            // 93-pixel pie at x 33, y 3.
            int pieSize = size * 15 / 16;
            Rectangle rect =
                new Rectangle((d.width - pieSize) / 2, (d.height - pieSize) / 2, pieSize, pieSize);
            int prev = 0;
            int cur = 0;
            for (Iterator it = slices.values().iterator(); it.hasNext(); ) {
              Slice slice = (Slice) it.next();
              // Angles come from the running sum, not from each slice, so rounding never
              // accumulates: a total of 3 with three slices of 1 gives 120, 240 and 360.
              int angle = Math.round((prev + slice.value) * 360f / total);
              // (angle - 1) / 360 is 0 up to a full circle and 1 from 361 to 720 degrees, so a
              // second lap is shrunk by a tenth. AWT arcs start at 90, the top, and positive
              // extents turn counterclockwise.
              drawSlice(g, slice.color, shrink(rect, (angle - 1) / 360), 90 + cur, angle - cur);
              prev += slice.value;
              cur = angle;
            }
            ((Graphics2D) g).setRenderingHint(
                RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            ((Graphics2D) g).setStroke(new BasicStroke());
          }

          private Rectangle shrink(Rectangle rect, int cycle) {
            int diffx = rect.width / 10 * cycle;
            int diffy = rect.height / 10 * cycle;
            return new Rectangle(
                rect.x + diffx / 2, rect.y + diffy / 2, rect.width - diffx, rect.height - diffy);
          }

          private void drawSlice(
              Graphics g, Color color, Rectangle rect, int angleStart, int angleExtent) {
            Point ofs = add(new Point(), rect.getLocation());
            g.setColor(color);
            g.fillArc(ofs.x, ofs.y, rect.width, rect.height, angleStart, angleExtent);
            g.setColor(Color.LIGHT_GRAY);
            g.drawArc(ofs.x, ofs.y, rect.width, rect.height, angleStart, angleExtent);
            Point p0 = add(new Point(), pointOnArc(rect, angleStart));
            g.drawLine(ofs.x + rect.width / 2, ofs.y + rect.height / 2, p0.x, p0.y);
            Point p1 = add(new Point(), pointOnArc(rect, angleStart + angleExtent));
            g.drawLine(ofs.x + rect.width / 2, ofs.y + rect.height / 2, p1.x, p1.y);
          }

          private Point pointOnArc(Rectangle rect, int angle) {
            final double radiusX = rect.getWidth() / 2;
            final double radiusY = rect.getHeight() / 2;
            // Screen y grows downward, hence 1 minus the sine: in a 100x100 rectangle at the
            // origin, 90 degrees gives (50, 0).
            double rad = (double) angle * Math.PI / 180;
            return new Point(
                rect.x + (int) (radiusX * (1 + Math.cos(rad))),
                rect.y + (int) (radiusY * (1 - Math.sin(rad))));
          }

          private Point add(Point p, Point q) {
            return new Point(p.x + q.x, p.y + q.y);
          }
        };
    this.total = total;
    panel.setPreferredSize(new Dimension(100, 100));
  }

  public void addSlice(int id, Color color, int value) {
    // Reusing an id replaces its slice.
    slices.put(new Integer(id), new Slice(color, value));
    panel.repaint();
  }

  public void removeSlice(int id) {
    slices.remove(new Integer(id));
    panel.repaint();
  }
}
