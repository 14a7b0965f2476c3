package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Either fills and outlines an unavailable area, or leaves painting to the target's paint2.
 */
public final class OverlayPainter {

	public OverlayPainter(PaintTarget target, int layers) {

		Assert.checkNotNull(target);

		this.target = target;
		this.available = true;
		this.index = layers;

	}

	/**
	 * Only forwards the state to target.setBusy.
	 */
	public final void setEnabled(boolean state) {
		target.setBusy(state);
	}

	/** Paints unavailable space or commands the target for a normal paint. */

	public final void paint(Graphics g) {

		if ((index == 1) && !available) {

			Graphics2D h = (Graphics2D)g.create();
			Dimension size = target.getSize();
			// Width and height are reduced by one so the outline drawn below stays inside the
			// target's bounds.
			Rectangle2D.Float shape = new Rectangle2D.Float(0, 0, size.width - 1, size.height - 1);

			h.setColor(AppStyles.getColor("Unavailable"));
			h.fill(shape);

			h.setColor(AppStyles.getColor("SecondaryTwo"));
			h.draw(shape);

			h.dispose();

		} else {
			target.paint2(g);
		}

	}

	private PaintTarget target;
	private boolean available;

	// When index == 1 and the target is unavailable, paints unavailable space.

	private int index;

}
