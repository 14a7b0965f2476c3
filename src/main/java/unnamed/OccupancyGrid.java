package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Сетка занятых ячеек раскладки {@link FormLayout}; занятые ячейки рисуются
 * прямоугольниками с рамкой по внешнему краю занятой области.
 */
public final class OccupancyGrid {

	private FormLayout layout;
	private int[] columnWidths;
	private int[] rowHeights;
	private boolean[][] cells;

	/**
	 * Конструктор {@link OccupancyGrid}.
	 */
	public OccupancyGrid(FormLayout areaRegion, int ionRegions, int aVersionRegions) {
		layout = areaRegion;
		// Cells are indexed [row][column]. The second argument gives the column count and the
		// third the row count.
		cells = new boolean[aVersionRegions][ionRegions];
	}

	/**
	 * Draws the occupancy grid in aGraphics Object
	 * 
	 * @param aGraphic
	 *            Graphics Object for the grid to be drawn on
	 * @param aFill
	 *            Color used to fill the rectangles
	 */
	public final void draw(Graphics2D aGraphic, Color aFill) {
		// Sizes are read from the layout again on every draw. Before the first draw the width and
		// height getters have no arrays to read.
		updateSizes();
		Rectangle rect = new Rectangle();
		rect.x = layout.getOrigin().x;
		// Iteration follows the layout's columns and rows, not the grid's. Layout cells outside
		// the grid are skipped because isSet returns false.
		for (int i = 0; i < columnWidths.length; i++) {
			rect.width = columnWidths[i];
			rect.y = layout.getOrigin().y;
			for (int j = 0; j < rowHeights.length; j++) {
				rect.height = rowHeights[j];
				drawCell(aGraphic, i, j, rect, aFill);
				rect.y += rect.height;
			}
			rect.x += rect.width;
		}
	}

	/**
	 * Renders one cell onto the Graphics Object
	 */
	private void drawCell(Graphics2D aGraphics, int aCellColumn, int aCellRow, Rectangle aCellRect, Color aFill) {
		if (!isSet(aCellColumn, aCellRow)) return;
		BoxBorderPainter box = new BoxBorderPainter(aCellRect.x, aCellRect.y, aCellRect.width, aCellRect.height, 12);
		box.fillColor = aFill;
		box.borderColor = Color.LIGHT_GRAY;
		// A side gets a border only where the neighbour is unset, so adjacent occupied cells merge
		// into one outlined area.
		box.drawLeft = !isSet(aCellColumn - 1, aCellRow);
		box.drawRight = !isSet(aCellColumn + 1, aCellRow);
		box.drawBottom = !isSet(aCellColumn, aCellRow + 1);
		box.drawTop = !isSet(aCellColumn, aCellRow - 1);
		box.paint(aGraphics);
	}
	
	/** Checks if a cell is set; cells outside the grid are never set. */
	public final boolean isSet(int aColumn, int aRow) {
		if ((aColumn < 0) || (aRow < 0)) return false;
		if (aRow >= cells.length) return false;
		boolean[] row = cells[aRow];
		if (aColumn >= row.length) return false;
		return row[aColumn];
	}

	private void updateSizes() {
		int[][] sizes = layout.getSizes();
		columnWidths = sizes[0];
		rowHeights = sizes[1];
	}

	/**
	 * Marks a cell occupied.
	 */
	public final void setCell(int aColumn, int aRow) {cells[aRow][aColumn] = true;}

	/**
	 * Clears the occupancy grid for all cells
	 */
	public final void clear() {
		for (int row = 0; row < cells.length; row++) {
			boolean[] cellrow = cells[row];
			for (int column = 0; column < cellrow.length; column++) {
				cellrow[column] = false;
			}
		}
	}

	/** Gets the number of columns. */
	public final int getColumnCount() {return cells[0].length;}

	/** Gets the number of rows. */
	public final int getRowCount() {return cells.length;}

	/** Gets the width (in pixels) of a column. */
	public final int getColumnWidth(int aColumn) {return columnWidths[aColumn];}

	/** Gets the height (in pixels) of a row. */
	public final int getRowHeight(int aRow) {return rowHeights[aRow];}

	/** Gets the location of the top-left corner. */
	public final Point getOrigin() {return layout.getOrigin();}
}
