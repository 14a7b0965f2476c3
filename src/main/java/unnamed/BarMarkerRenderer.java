/*
 * Paints one row of bars inside band slot out of slotCount equal bands of the canvas height, one
 * bar per series index whose metric from the context's filter exceeds threshold. setStyle and
 * setModel must supply the series and the scale before paint draws anything. fitTo builds a yes/no
 * callout for the index set by setRotation.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

public final class BarMarkerRenderer implements CanvasView  {

	public BarMarkerRenderer(LinkConfig context) {
		this.context = context;
	}

	public void setStyle(TimelineSource view) {
		this.series = view;
	}

	public void paintBackground(Graphics2D graphics, Dimension size) {
		// Do nothing
	}

	
	public void paint(Graphics2D graphics, Dimension size) {
		if (series == null || scale.isReady() == false) {
			return;
		}

		graphics.setColor(context.source.getColor());

		// Bars are at least 2.5 pixels wide; the bar height is
		// one pixel less than the height of the slot.
		float width = Math.max(2.5f, scale.getBlockSize());
		// Width added beyond the block size, halved when positioning to keep the bar centered:
		// block 1.0 gives width 2.5 and xRight 1.5, so the bar starts 0.75 px left of the index
		// pixel.
		float xRight = Math.max(2.5f - scale.getBlockSize(), 0.0f);
		// Gap taken off the bar width: dropped when small, capped at 3 pixels.
		float round = 0.15f * width;

		// Example: width 10 gives round 1.5, so the bar is 8.5 px wide and starts 0.75 px right of
		// the index pixel.
		if (round < 0.75) {
			round = 0;
		} else {
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (round > 3) {
				round = 3;
			}
		}

		// Band edges use integer division: with height 100, 3 slots and slot 1, the band spans 33
		// to 66, so the bar is 32 px high.
		int top = slotPosition(size, slot);
		int height = slotPosition(size, slot + 1) - top - 1;
		Rectangle clip = graphics.getClipBounds();
		// One extra index on each side keeps bars that are partly inside the clip drawn; the range
		// is clamped to start..end-1.
		int minIndex = Math.max(series.getStart(), scale.toIndex(clip.x) - 1);
		int maxIndex = Math.min(series.getEnd() - 1, scale.toIndex(clip.x + clip.width) + 1);
		for (int i = minIndex; i <= maxIndex; i++) {
			if (isAboveThreshold(i)) {
				float left = scale.toPixel(i);
				graphics.fill(new Rectangle2D.Float(left + round / 2.0f - xRight / 2.0f, top, width - round, height));
			}
		}

		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}

	private int slotPosition(Dimension size, int index) {
		return (size.height * index) / slotCount;
	}

	public void paintForeground(Graphics2D graphics, Dimension size) {
		// Do nothing
	}

	public void setModel(ChartScale scale) {
		this.scale = scale;
	}

	
	public void setZoom(double zoom) {
		// Do nothing
	}

	
	public void setOffset(double location) {
		// Do nothing
	}

	
	public double getZoomX() {
		return 0.0f;
	}

	
	public double getZoomY() {
		return 0.0f;
	}

	/**
	 * Null unless a series is set and the selection lies in 0..getEnd()-1. The callout sits at the
	 * middle of the selected index (index + 0.5) and at the vertical middle of the band.
	 */
	public CallOut fitTo(Dimension size) {
		if (!hasValidSelection()) {
			return null;
		}
		int top = slotPosition(size, slot);
		int height = slotPosition(size, slot + 1) - top;
		int y = (top + height / 2);
		String message = isAboveThreshold(selectedIndex) 
						? Messages.get("COMMON_YES") 
						: Messages.get("COMMON_NO");
		return new CallOut(scale.toPixel(selectedIndex + 0.5f), y, context.source, message);
	}

	private boolean isAboveThreshold(int index) {
		double value = context.sourceFilter.computeMetric(series, index);
		// A metric equal to threshold, which stays 0 unless it is changed, reads as no.
		if (value > threshold) {
			return true;
		} else {
			return false;
		}
	}

	private boolean hasValidSelection() {
		return series != null && selectedIndex >= 0 && selectedIndex < series.getEnd();
	}

	
	public void setRotation(int index) {
		selectedIndex = index;
	}

	
	public Dimension getSize() {
		return new Dimension(0, slotCount * 3);
	}

	
	public Dimension getMinimumSize() {
		return new Dimension(0, slotCount * 5);
	}

	
	public void setSlot(int index, int amount) {
		slot = index;
		slotCount = amount;
	}

	private final LinkConfig context;
	private TimelineSource series;
	private ChartScale scale;
	private double threshold = 0;
	private int slot;
	private int slotCount = 1; // Avoid divide by zero
	private int selectedIndex = -1;

}
