/*
 * Renders a table cell as a new JLabel built from the cell's CellData label and tooltip, painting
 * the table's selection background only when the cell is selected.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public final class LabelCellRenderer extends StripedTableCellRenderer
{
	public final Component getTableCellRendererComponent( JTable table, Object o, boolean selected, boolean focused, int row, int column )
	{
		JLabel result;
		try
		{
			CellData data = ( CellData ) o;
			result = new JLabel( data.getLabel() );
			if ( selected )
			{
				result.setOpaque( true );
				result.setBackground( table.getSelectionBackground() );
			}
			result.setToolTipText( data.getTooltip() );
		}
		catch ( Exception _e )
		{
			// Any exception, such as a value that is not a CellData, makes the renderer return
			// null instead of a label.
			result = null;
		}
		return result;
	}
}
