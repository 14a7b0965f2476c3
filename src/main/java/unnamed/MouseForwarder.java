/*
 * Passes mouse events from a component on to one HoverTarget. Presses and clicks call hide, an
 * exit calls leave and then hide, a drag calls drag, and both moves and wheel turns pass the
 * pointer position to moveTo. Enter and release events are ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class MouseForwarder implements MouseListener, MouseMotionListener, MouseWheelListener {

    private HoverTarget target;


    public MouseForwarder(HoverTarget target1) {
        target = target1;
    }


    public final void mousePressed(MouseEvent e) {
        target.hide();
    }


    public final void mouseClicked(MouseEvent e) {
        target.hide();
    }


    public final void mouseEntered(MouseEvent e) {
    }


    public final void mouseExited(MouseEvent e) {
        target.leave();
        target.hide();
    }


    public final void mouseReleased(MouseEvent e) {
    }


    public final void mouseDragged(MouseEvent e) {
        target.drag();
    }


    public final void mouseMoved(MouseEvent e) {
        target.moveTo(e.getPoint());
    }


    public final void mouseWheelMoved(MouseWheelEvent e) {
        // A wheel turn is handled like a move, so the target follows the pointer while scrolling.
        target.moveTo(e.getPoint());
    }
}
