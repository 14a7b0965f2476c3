package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

/**
 * Draws a cell whose value is picked from a list of values: the value's text on the striped row
 * background, a line border on the focused cell and a tool tip telling whether the cell can be
 * edited.
 */
public class CheckRenderer extends StripedTableCellRenderer {

    public CheckRenderer() {
        this(true, false);
    }

    /**
     * sorted and immutable describe the list the values are picked from (see ObjectArrayValue);
     * drawing one value does not depend on them.
     */
    public CheckRenderer(boolean sorted, boolean immutable) {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean editable = table.isCellEditable(row, column);
        setToolTipText(value == null ? null : editable ? "(Click or F2 to edit)" : "(Not editable)");
        if (hasFocus) {
            setBorder(BorderFactory.createLineBorder(AppStyles.getColor("PrimaryTwo"), 1));
            // A focused, editable cell shows its row stripe even when it is selected.
            if (editable) {
                setBackground(getRowBackground(row, table));
            }
        }
        getAccessibleContext().setAccessibleDescription(getText());
        return this;
    }
}
