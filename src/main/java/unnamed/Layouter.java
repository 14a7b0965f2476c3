package unnamed;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Operations on a component and all the components it contains, and on the window that holds it.
 */
public final class Layouter {

    private Layouter() {
    }

    /** Gives the component and every component inside it the font. */
    public static void applyFont(Component component, Font font) {
        component.setFont(font);
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                applyFont(children[i], font);
            }
        }
    }

    public static void apply(Component component, Font font) {
        applyFont(component, font);
    }

    /** Gives the component and every component inside it the tooltip text (null removes it). */
    public static void apply(Component component, String toolTip) {
        if (component instanceof JComponent) {
            ((JComponent) component).setToolTipText(toolTip);
        }
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                apply(children[i], toolTip);
            }
        }
    }

    /** Makes the area from (0, 0) of the given size fully transparent. */
    public static void clear(Graphics2D g, Dimension size) {
        Composite old = g.getComposite();
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, size.width, size.height);
        g.setComposite(old);
    }

    /**
     * The frame that holds the component; the program's main frame when the component is in no
     * frame (or is null).
     */
    public static Frame findFrame(Component component) {
        Window window = component == null ? null
                : component instanceof Window ? (Window) component
                : SwingUtilities.getWindowAncestor(component);
        while (window != null && !(window instanceof Frame)) {
            window = window.getOwner();
        }
        if (window != null) {
            return (Frame) window;
        }
        return AppContext.getFrame();
    }

    public static Frame frameOf(Component component) {
        return findFrame(component);
    }
}
