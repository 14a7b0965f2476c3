/*
 * Table look-and-feel whose mouse handler ignores drags, while the standard BasicTableUI handler
 * still handles all other mouse input.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table UI that ignores mouse drags.
 */
public final class NoDragTableUI extends BasicTableUI {

    public final MouseInputListener createMouseInputListener() {
        return new BasicTableUI.MouseInputHandler() {
            
            /** Consume any dragging. */
            public final void mouseDragged(final MouseEvent e) {
                // Not calling super.mouseDragged skips the base drag handling, and consume marks
                // the event as handled.
                e.consume();
            }
        };
    }
}
