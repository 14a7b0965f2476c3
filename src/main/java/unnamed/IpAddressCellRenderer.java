/*
 * Draws each table cell with one reused AddressField. The text colour comes from validity and
 * editability, the background from selection, focus and row striping. The accessible description
 * is set from the cell value.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class IpAddressCellRenderer extends StripedTableCellRenderer {

	private final AddressField renderer;
	/**
	 * Optional; while it is null, isCellValid treats every cell as valid.
	 */
	public EditabilityChecker editabilityChecker = null;
	
	public IpAddressCellRenderer(final DefaultAddress a) {
		renderer = new AddressField(a);
	}

	public Component getTableCellRendererComponent(
			final JTable table,
			final Object value,
			final boolean isSelected,
			final boolean hasFocus,
			final int row,
			final int column) {
		
		// Only a Direction value loads an address; any other value keeps the address from the last
		// Direction drawn and is shown black.
		if (value instanceof Direction) {
			final Direction did = (Direction) value;
			renderer.setAddress(did);
			renderer.setForeground(isCellValid(row, column) ? Color.BLACK : Color.RED);
	
		} else {
			renderer.setForeground(Color.BLACK);
		}

		if (table.isCellEditable(row, column)) {
				renderer.setToolTipText("(Click or F2 to edit)");
		} else {
			// Gray for a non-editable cell overrides the red or black chosen above.
			renderer.setForeground(Color.GRAY);
			renderer.setToolTipText("(Not editable)");
		}

		if (isSelected) {
			renderer.setBackground(table.getSelectionBackground());
		} else {
			renderer.setBackground(getRowBackground(row, table));
		}

		if (hasFocus) {
			renderer.setBorder(BorderFactory.createLineBorder(AppStyles.getColor("PrimaryTwo"), 1));
			// A focused editable cell shows its row background even when it is selected.
			if (table.isCellEditable(row, column)) {
				renderer.setBackground(getRowBackground(row, table));
			}
		} else {
			renderer.setBorder(null);
		}

		renderer.getAccessibleContext().setAccessibleDescription(formatIpAddress(value));

		return renderer;
	}

	private boolean isCellValid(final int row, final int column) {
		if (editabilityChecker == null) {
			return true;
		}
		return editabilityChecker.isCellValid(row, column);
	}
		
	private static String formatIpAddress(final Object value) {
		return "IpAddress " + value;
	}
}
