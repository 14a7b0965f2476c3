/*
 * Turns mouse gestures on a column chart into range selections. Press and drag marks a span of
 * columns, a press on the top strip over the selection moves it, a press on either end column
 * resizes it, and a double click selects everything. Pixels and columns are converted through the
 * chart scale, and ranges go to the selection as (low, high) with high one past the last column,
 * as select(anchor, anchor + 1) for one column shows. mousePressed sets the anchor and mode that
 * drag, exit and release then use; the selection field must be assigned before events arrive.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

public final class SliderMouseListener implements MouseListener, MouseMotionListener {
	private static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	private static final Cursor MOVE_CURSOR = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
	private static final Cursor W_RESIZE_CURSOR= Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
	private static final Cursor E_RESIZE_CURSOR = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

	private ChartScale model;
	private JComponent component;
	public RangeSelection selection;
	private boolean dragging;
	private int anchorIndex;
	private boolean leftEdgeDrag;
	private int startLow;
	private int startHigh;
	
	public SliderMouseListener(ChartScale model, JComponent component) {
		this.model = model;
		this.component = component;
	}
	
	public final void mousePressed(MouseEvent e) {
		if (!component.isEnabled() || model.getCount() <= 1 || e.isConsumed()) {
			return;
		}
		
		component.requestFocusInWindow();
		// Presses in the top 12-pixel strip outside the selection do nothing.
		if (isInTopStrip(e.getPoint())) {	
			return;
		}
		
		boolean overSelection = isOverSelection(e.getPoint());
		boolean onLeftHandle = isOnLeftHandle(e.getPoint());
		boolean onRightHandle = isOnRightHandle(e.getPoint());
		
		dragging = true;
		leftEdgeDrag = false;
		anchorIndex = model.toIndex(e.getX());
		// Move mode keeps the bounds at press time so drags can shift them; it is tested before
		// the handles, so a top-strip press over an end column moves rather than resizes.
		if (overSelection) {
			leftEdgeDrag = true;
			startLow = selection.getModel().range.low;
			startHigh = selection.getModel().range.high;
		} else if (onLeftHandle) {
			// Anchoring at the right end column makes the drag resize from the left.
			anchorIndex= selection.getModel().range.high - 1;
		} else if (onRightHandle) {
			anchorIndex = selection.getModel().range.low;
		} else {
			// new drag op
			selection.getModel().refresh();
		}
		
		e.consume();
	}

	private boolean isInTopStrip(Point p) {
		if (!isOverSelection(p) && p.y <= 12) {
			return true;
		}
		return false;
	}

	/**
	 * Only the top 12 pixels count, across the selection's pixel span widened by 2 on each side.
	 */
	private boolean isOverSelection(Point p) {
		if (p.y <= 12 && p.x >= model.toPixel(selection.getModel().range.low)-2
					  && p.x <= model.toPixel(selection.getModel().range.high)+2) {
				return true;
		}
		return false;
	}
	
	private boolean isOnLeftHandle(Point p) {
		if (selection.getModel().range.isActive() 
				&& isNearColumn(selection.getModel().range.low, p.x)) {
			return true;
		}
		return false;
	}

	private boolean isOnRightHandle(Point p) {
		if (selection.getModel().range.isActive() 
				&& isNearColumn(selection.getModel().range.high-1 , p.x)) {
			return true;
		}
		return false;
	}

	private boolean isNearColumn(int column, int x) {
		if (x >= model.toPixel(column)-2 && x <= model.toPixel(column + 1) + 2) {
			return true;
		}
		return false;
	}
	
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() > 1 && model.getCount() > 1) {
			selection.selectAll();
		}
	}

	public final void mouseEntered(MouseEvent e) {
	}

	/**
	 * Leaving sideways mid-drag extends from the anchor without bound on that side; leaving
	 * through the top or bottom changes nothing.
	 */
	public final void mouseExited(MouseEvent e) {
		if (!dragging) {
			return;
		}

		// user dragged outside component
		
		if (e.getX() < 0) {
			// drag left
			selection.select(Integer.MIN_VALUE, anchorIndex+1);
		} else if (e.getX() > component.getWidth()) {
			// drag right
			selection.select(anchorIndex, Integer.MAX_VALUE);
		}
	}

	public final void mouseReleased(MouseEvent e) {
		// A press that left no active range selects only the anchor column.
		if (dragging && !selection.getModel().range.isActive()) {
			// not dragged; only single click. Select one column.
			selection.select(anchorIndex-0, anchorIndex+1);
		}
		dragging = false;
	}

	public final void mouseDragged(MouseEvent e) {
		if (!dragging) {
			return;
		}
		
		int index = model.toIndex(e.getX());
		
		if (leftEdgeDrag) {
			extendTo(index);
		} else {
			extendRange(index);
		}
	}
	
	/**
	 * Shifts both ends by the column offset from the press, keeping the width: range 3..6 pressed
	 * at column 4 and dragged to 7 becomes 6..9.
	 */
	private void extendTo(int index) {
		int length = index - anchorIndex;
		selection.select(startLow + length, startHigh + length);
	}
	
	/**
	 * Right of the anchor the pointer's column is included: anchor 2, pointer 5 selects (2, 6).
	 * Otherwise the span runs from the pointer to the anchor inclusive: pointer 2, anchor 5 also
	 * gives (2, 6), and the pointer on the anchor selects that column alone.
	 */
	private void extendRange(int index) {
		if (anchorIndex < index) {
			// extend right
			index++;
			if (index - anchorIndex < 1){
				index = anchorIndex + 1;
			}
			
			selection.select(anchorIndex, index);
		} else {
			// extend left
			int newIndex = anchorIndex + 1;
			if (newIndex - index + 1 < 1) {
				// clamp to minimum selection
				index = newIndex - 1 + 1;
			}
			
			selection.select(index, newIndex);
		}
	}
	
	/**
	 * The cursor shows what a press here would do: move, resize at the left or right end, or the
	 * hand for a new selection.
	 */
	public final void mouseMoved(MouseEvent e) {
		if (dragging || e.isConsumed()) {
			return;
		}
		
		Cursor cursor = HAND_CURSOR;
		if (isOverSelection(e.getPoint())
				|| isInTopStrip(e.getPoint())) {
			cursor = MOVE_CURSOR;
		} else if (isOnLeftHandle(e.getPoint())) {
			cursor = W_RESIZE_CURSOR;
		} else if (isOnRightHandle(e.getPoint())) {
			cursor = E_RESIZE_CURSOR;
		}
		
		if (cursor != null) {
			e.consume();
		}
		component.setCursor(cursor);
	}
}
