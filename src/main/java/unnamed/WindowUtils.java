package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Some static methods for window look and feel stuff.
 */
public final class WindowUtils {

	/**
	 * Register a listener for the given comp and key
	 * into the inputmap and actionmap, both under
	 * a key string built from the key code.
	 */
	public static void bindKey(
		final JComponent comp, final int key, final ActionListener l) {

		// The key string depends only on the key code, for example "keyHandler27" for VK_ESCAPE.
		// Binding the same key twice on one component replaces the earlier action.
		final String mapValue = "keyHandler" + key;
		WindowUtils.mapKey(comp, key, mapValue);

		final ActionMap am = comp.getActionMap();
		am.put(mapValue,
			new AbstractAction() {
				public final void actionPerformed(final ActionEvent e) {
					l.actionPerformed(e);
				}
			}
		);
	}

	/**
	 * Register the escape key at the given dialog to close it.
	 */
	public static void bindEscapeKey(final JDialog d) {
		bindKey(d.getRootPane(), KeyEvent.VK_ESCAPE, new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				// hide keeps the dialog, so it can be shown again.
				d.hide();
			}
		});
	}

	private static void mapKey(
		final JComponent comp, final int key, final String mapValue) {
		// WHEN_IN_FOCUSED_WINDOW fires whenever the window containing comp has focus, not only
		// comp itself. The key is bound without modifiers, so Shift or Ctrl with the key does not
		// match.
		final InputMap im = comp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		im.put(KeyStroke.getKeyStroke(key, 0), mapValue);
	}

	/**
	 * Packs a window and centers it on its owner.
	 */
	public static final void packAndCenter(final Window w) {
		// Packing first makes the centering use the packed size.
		w.pack();
		WindowUtils.centerOnOwner(w);
	}

	/**
	 * Centers the given window on its owner.
	 * If the owner of the window doesn't exists the window
	 * will centered on the screen.
	 * @param w the window to center.
	 */
	public static void centerOnOwner(final Window w) {

		final Window owner = w.getOwner();
		if (owner == null) {
			centerOnScreen(w);
			return;
		}
		final Point   location   = owner.getLocation();
		final Dimension ownerSize  = owner.getSize();
		final Dimension windowSize = w.getSize();
		// Clamped at 0 so a window larger than its owner stays on screen at the left and top.
		// Example: an owner at x=10, 200 wide, with a window 400 wide gives 10 + (200-400)/2 =
		// -90, which becomes 0.
		w.setLocation(
			Math.max(0, location.x + (ownerSize.width  - windowSize.width) / 2),
			Math.max(0, location.y + (ownerSize.height - windowSize.height) / 2));
	}

	/**
	 * Centers a window on the screen.
	 * The screen size will determined by the default toolkit.
	 * @param w the window to center.
	 */
	public static void centerOnScreen(final Window w) {
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		final Dimension windowSize = w.getSize();
		// Not clamped, so a window larger than the screen gets negative coordinates.
		w.setLocation(
			(screenSize.width  - windowSize.width)  / 2,
			(screenSize.height - windowSize.height) / 2
			);
	}

	/**
	 * Do revalidate and repaint for the given component.
	 * May be needed after doing changes in childs of the component.
	 */
	public static void refreshComponent(final JComponent comp) {
		// revalidate queues a new layout, and repaint redraws the component afterwards.
		comp.revalidate();
		comp.repaint();
	}

}
