/*
 * JPanel whose painting and enabled state go through an OverlayPainter. setEnabled and paint are
 * redirected to the painter, while setBusy and paint2 reach the plain JPanel versions.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

public final class ThemedPanel extends JPanel
    implements PaintTarget
{
    private OverlayPainter painter;

    public ThemedPanel()
    {
        painter = new OverlayPainter(this, 1);
    }

    public final void setEnabled(boolean flag)
    {
        painter.setEnabled(flag);
    }

    public final void setBusy(boolean flag)
    {
        super.setEnabled(flag);
    }

    public final void paint(Graphics g)
    {
        painter.paint(g);
    }

    public final void paint2(Graphics g)
    {
        super.paint(g);
    }
}
