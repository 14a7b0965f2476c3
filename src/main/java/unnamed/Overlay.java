package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Collects the call-outs of the layers of a chart and draws them over the whole chart: sorted
 * from top to bottom, moved apart so that no two boxes overlap, all of one width, on the right of
 * their anchors when every box fits there and on the left otherwise.
 */
public final class Overlay
{
    private final JComponent owner;
    private final List callOuts = new ArrayList();

    /**
     * @param owner the component the call-outs are drawn on; the panels of the layers lie within
     *        it.
     */
    public Overlay(JComponent owner)
    {
        this.owner = owner;
    }

    /**
     * Takes a call-out given in the coordinates of one of the owner's panels.
     */
    public final void place(JComponent view, CallOut callOut)
    {
        Point origin = SwingUtilities.convertPoint(view, 0, 0, owner);
        callOut.translate(origin.x, origin.y);
        callOuts.add(callOut);
    }

    public final void draw(Graphics2D g, Dimension size)
    {
        if (callOuts.isEmpty()) {
            return;
        }
        g.setFont(AppStyles.getDialogFont());
        FontMetrics metrics = g.getFontMetrics();
        Collections.sort(callOuts);

        int width = 0;
        boolean fitsRight = true;
        for (int i = 0; i < callOuts.size(); i++) {
            CallOut callOut = (CallOut) callOuts.get(i);
            width = Math.max(width, callOut.getTextWidth(g));
            fitsRight = fitsRight && callOut.fitsWithin(g, size);
        }
        spreadOut(metrics, size.height);

        for (int i = 0; i < callOuts.size(); i++) {
            CallOut callOut = (CallOut) callOuts.get(i);
            callOut.minWidth = width;
            if (fitsRight) {
                callOut.drawOnRight(g);
            } else {
                callOut.drawOnLeft(g);
            }
        }
    }

    /**
     * Moves the boxes down until each lies one line below the one above it, then, where the last
     * ones run past the bottom, moves them up again as far as the top box allows.
     */
    private void spreadOut(FontMetrics metrics, int height)
    {
        int line = metrics.getHeight();
        int top = metrics.getAscent();
        int bottom = height - metrics.getDescent();
        int free = top;
        for (int i = 0; i < callOuts.size(); i++) {
            CallOut callOut = (CallOut) callOuts.get(i);
            if (callOut.baseline < free) {
                callOut.shiftBaseline(free - callOut.baseline);
            }
            free = callOut.baseline + line;
        }
        int limit = bottom;
        for (int i = callOuts.size() - 1; i >= 0; i--) {
            CallOut callOut = (CallOut) callOuts.get(i);
            int allowed = Math.max(limit, top + i * line);
            if (callOut.baseline > allowed) {
                callOut.shiftBaseline(allowed - callOut.baseline);
            }
            limit = callOut.baseline - line;
        }
    }
}
