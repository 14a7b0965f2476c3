package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Draws a Boolean cell as a centred check box, with the column's tool tip for the cell's state.
 */
public final class TextRenderer extends StripedTableCellRenderer {
    private final JCheckBox checkBox = new JCheckBox();
    private final HelpText help;

    public TextRenderer(HelpText help) {
        this.help = help;
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setBorderPainted(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        boolean checked = Boolean.TRUE.equals(value);
        boolean editable = table.isCellEditable(row, column);
        checkBox.setSelected(checked);
        checkBox.setEnabled(editable);
        checkBox.setBackground(isSelected ? table.getSelectionBackground() : getRowBackground(row, table));
        checkBox.setBorder(hasFocus ? BorderFactory.createLineBorder(AppStyles.getColor("PrimaryTwo"), 1)
                : BorderFactory.createEmptyBorder(1, 1, 1, 1));
        checkBox.setToolTipText(help.getText(checked));
        checkBox.getAccessibleContext().setAccessibleDescription("Boolean " + checked);
        return checkBox;
    }
}
