/*
 * A check box that routes its painting and its reported enabled state through an OverlayPainter.
 * When the box has no text and has focus, it draws a focus rectangle around itself. Each click is
 * republished as a ChangeEvent4 to the ChangeListener5 listeners kept in the component's own
 * listenerList.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * A checkbox with an explicit focus indication
 */
public final class FocusCheckBox extends JCheckBox implements PaintTarget {
    private OverlayPainter painter;

    public FocusCheckBox() {
        addActionListener(new ActionListener() {
                public final void actionPerformed(ActionEvent event) {
                    fireEvent();
                }
            });
        painter = new OverlayPainter(this, 0);
    }

    public final void setEnabled(boolean enabled) {
        // setEnabled changes only the painter's state, while setBusy reaches the real Swing
        // enabled flag.
        painter.setEnabled(enabled);
    }

    public final void setBusy(boolean enabled) {
        super.setEnabled(enabled);
    }

    public final void paint(Graphics g) {
        // The painter is built with this component as its target, and paint2 is its callback that
        // does the actual Swing painting.
        painter.paint(g);
    }

    // Callback for the overlay paint:
    public final void paint2(Graphics g) {
        super.paint(g);
        if ( (getText() == null || getText().length() == 0) && hasFocus() ) {
            g.setColor(AppStyles.getColor("PrimaryTwo"));
            // Subtracting one keeps the outline inside the bounds, so a 20 by 20 box gets a
            // rectangle from 0 to 19 on each axis.
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    // Handle all of the event publication hoo-ha:
    public final synchronized void addValueListener(ChangeListener5 listener) {
        listenerList.add(ChangeListener5.class, listener);
    }

    public final synchronized void removeValueListener(ChangeListener5 listener) {
        listenerList.remove(ChangeListener5.class, listener);
    }

    // The event creation method:
    public final void fireEvent() {
        Object[] listeners = listenerList.getListenerList();
        ChangeEvent4 e = new ChangeEvent4(this);

        // listenerList stores alternating class and listener entries, so stepping by two from the
        // end visits the listeners newest first.
        for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
            if ( listeners[i] == ChangeListener5.class ) {
                ((ChangeListener5)listeners[i + 1]).onChange(e);
            }
        }
    }
}
