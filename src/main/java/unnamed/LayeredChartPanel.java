/*
 * Paints a stack of Scalable layers in three passes, each in the order the layers were added:
 * every background directly, then every main layer from a cached ARGB image, then every
 * foreground. The main image is built once and reused until invalidate or clearBuffers drops it.
 * scrollBy draws the cached image shifted by dx into a second buffer, repaints only the uncovered
 * strip and swaps the two buffers, so horizontal scrolling does not redraw the whole chart.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public final class LayeredChartPanel extends JPanel {

    public LayeredChartPanel() {
        // Swing double buffering is off because the panel keeps its own buffer for the main
        // layers.
        super(false);
        this.setOpaque(false);
        this.setMinimumSize(new Dimension(180, 0));
        this.setPreferredSize(new Dimension(180, 0));
    }

    /**
     * Adds a layer to this panel.
     *
     * @param layer
     *            The layer to add.
     */
    public final void addLayer(final Scalable layer) {
        this.layers.add(layer);
    }

    @Override
    public final void paint(final Graphics graphics) {
        super.paint(graphics);
        if (this.isEnabled()) {
            this.paintBackLayers(graphics);
            this.drawCached(graphics);
            this.paintTopLayers(graphics);
        }
    }

    private void drawCached(final Graphics graphics) {
        // The image gets the component's size when it is created. Because invalidate drops it, a
        // resize leads to a rebuild at the new size.
        if (this.frontBuffer == null) {
            this.frontBuffer = new BufferedImage(this.getWidth(),
                    this.getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            final Graphics buffGraphics = this.frontBuffer.getGraphics();
            // The clip covers the whole image, so the main layers draw the full area.
            buffGraphics.setClip(0,
                    0,
                    this.frontBuffer.getWidth(),
                    this.frontBuffer.getHeight());
            this.paintMainLayers(buffGraphics);
            buffGraphics.dispose();
        }
        graphics.drawImage(this.frontBuffer, 0, 0, null);
    }

    private void paintBackLayers(final Graphics graphics) {
        for (final Scalable layer : layers) {
            // Each layer gets its own copy of the Graphics, so changes a layer makes to it do not
            // reach the next layer. A failing layer is printed and the loop goes on.
            final Graphics2D g2d = (Graphics2D) graphics.create();
            try {
                layer.paintBackground(g2d, this.getSize());
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
            finally {
                g2d.dispose();
            }
        }
    }

    private void paintMainLayers(final Graphics graphics) {
        for (final Scalable layer : layers) {
            final Graphics2D g2d = (Graphics2D) graphics.create();
            try {
                layer.paint(g2d, this.getSize());
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
            finally {
                g2d.dispose();
            }
        }
    }

    private void paintTopLayers(final Graphics graphics) {
        for (final Scalable layer : layers) {
            final Graphics2D g2d = (Graphics2D) graphics.create();
            try {
                layer.paintForeground(g2d, this.getSize());
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
            finally {
                g2d.dispose();
            }
        }
    }

    public final void scrollBy(final int dx,
            final int scrollWidth) {
        // Until a first image exists there is nothing to shift, so a full repaint builds it
        // instead.
        if (this.frontBuffer == null) {
            this.repaint();
            return;
        }
        if (this.backBuffer == null) {
            this.backBuffer = new BufferedImage(this.getWidth(),
                    this.getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
        }
        final Graphics2D g2d = (Graphics2D) this.backBuffer.getGraphics();
        // The back buffer is reused between scrolls, so it is cleared over its full size before
        // the shifted front image is drawn.
        Layouter.clear(g2d,
                new Dimension(this.backBuffer.getWidth(),
                        this.backBuffer.getHeight()));
        g2d.drawImage(this.frontBuffer, dx, 0, null);
        // A positive dx uncovers a strip on the left; otherwise the strip is on the right, and its
        // width is scrollWidth negated. For example, dx = -15 and scrollWidth = -15 give
        // rightClip(15), which is the rectangle from x = width - 15, 15 pixels wide.
        g2d.setClip(dx > 0 ? this.leftClip(scrollWidth)
                : this.rightClip(-scrollWidth));
        this.paintMainLayers(g2d);
        g2d.dispose();
        // After the swap, the newly drawn image is the one that drawCached paints.
        this.swapBuffers();
        this.repaint();
    }

    private void swapBuffers() {
        final BufferedImage tmpBuffer = this.frontBuffer;
        this.frontBuffer = this.backBuffer;
        this.backBuffer = tmpBuffer;
    }

    private Rectangle leftClip(final int width) {
        return new Rectangle(0, 0, width, this.getHeight());
    }

    private Rectangle rightClip(final int width) {
        return new Rectangle(this.getWidth() - width,
                0,
                width,
                this.getHeight());
    }

    @Override
    public final void invalidate() {
        // Dropping both buffers makes the next paint rebuild them at the current size.
        this.clearBuffers();
        super.invalidate();
    }

    public final void clearBuffers() {
        this.frontBuffer = null;
        this.backBuffer = null;
    }

    private BufferedImage frontBuffer;
    private BufferedImage backBuffer;

    private List<Scalable> layers = new ArrayList<Scalable>();
}
