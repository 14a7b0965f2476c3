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

	public final void configure(int width, boolean visible) {
		this.visible = visible;
		this.width = width;
	}

	public abstract TableCellRenderer getRenderer();

	public abstract TableCellEditor getEditor();
}
