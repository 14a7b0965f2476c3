package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Describes one table column. name, default value and editability are fixed at construction.
 * visible and width stay mutable through configure.
 */
public abstract class TableColumn2 {
	public final String name;
	public final Object defaultValue;
	public boolean visible = true;
	public final boolean editable;
	/**
	 * Stays 0 until configure sets it.
	 */
	public int width = 0;

	public TableColumn2(String name, Object defaultValue, boolean editable) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.editable = editable;
	}

	/**
	 * Whether the column takes a share of extra width; a fixed column keeps its width (0: the
	 * width of its heading).
	 */
	public boolean resizable = true;

	/** Sets the width and whether the column takes a share of extra width. */
	public final void setWidth(int width, boolean resizable) {
		this.width = width;
		this.resizable = resizable;
	}

	public final void configure(int width, boolean visible) {
		this.visible = visible;
		this.width = width;
	}

	public abstract TableCellRenderer getRenderer();

	public abstract TableCellEditor getEditor();
}
