package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class RenderableCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Only Described3 values show text and a tooltip. Any other value, including null, renders as
	 * an empty cell.
	 */
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if(value instanceof Described3)
		{
			Described3 described = (Described3)value;
			label.setText(described.toString());
			label.setToolTipText(described.describe());
		}
		else
		{
			label.setText("");
			label.setToolTipText(null);
		}
		// Example: "RenderableValue X, details" for a Described3, otherwise "NonRenderableValue".
		getAccessibleContext().setAccessibleDescription(describe(value));
		return label;
	}
	
	private static String describe(Object value)
	{
		String description;
		if(value instanceof Described3)
		{
			Described3 described = (Described3)value;
			description = "RenderableValue " + described.toString() + ", " + described.describe();
		}
		else
			description = "NonRenderableValue";
		return description;
	}
}
