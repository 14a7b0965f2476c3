/*
 * Label that sends its painting to an OverlayPainter, which reaches the plain JLabel painting
 * through paint2, and that swaps between its normal and alternate icon on each event from its
 * blink timer. setEnabled only sets the painter's overlay flag, so the label's own enabled state
 * changes only through setBusy.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

public final class BlinkingIconLabel extends JLabel implements PaintTarget, ActionListener {
    private OverlayPainter painter;
    private Icon normalIcon    = null;
    private Icon alternateIcon = null;
    private Timer blinkTimer = null;

    public BlinkingIconLabel() {
        this(false);
    }

    private BlinkingIconLabel(boolean local) {
        painter = new OverlayPainter(this, 0);
    }

    public final void setEnabled(boolean overlay) {
        painter.setEnabled(overlay);
    }

    public final void setBusy(boolean busy) {
        super.setEnabled(busy);
    }

    public final void paint(Graphics graphics) {
        painter.paint(graphics);
    }

    public final void paint2(Graphics graphics) {
        super.paint(graphics);
    }

    public final void setIcon(Icon icon) {
        this.normalIcon = icon;
        super.setIcon(icon);
    }



    /**
     * The false branch calls the JLabel setter directly, so a blink frame leaves normalIcon
     * unchanged.
     */
    private void applyIcon(Icon iconToUse, boolean repaint) {
        if (repaint)
            setIcon(iconToUse);
        else
            super.setIcon(iconToUse);
    }

    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == blinkTimer)
        {
            // Shows the alternate icon only while the normal one is shown and an alternate exists;
            // every other case goes back to the normal icon.
            applyIcon(getIcon() == normalIcon && alternateIcon != null ? alternateIcon : normalIcon,  false);
            repaint();
        }
    }
}
