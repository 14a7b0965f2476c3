package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a cell drawn by ButtonCellRenderer: the button shows for a Boolean.TRUE value, and
 * pressing it ends the edit, so the table model is handed the cell's value back as the press.
 * Any other end of the edit is a cancel.
 */
public final class ImageEditor extends AbstractCellEditor implements TableCellEditor {
    private final JPanel panel = new JPanel();
    private final JButton button;
    private Object value;
    private boolean pressed;

    public ImageEditor(String text) {
        button = new JButton(text);
        panel.add(button);
        button.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                pressed = true;
                stopCellEditing();
            }
        });
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        this.value = value;
        pressed = false;
        button.setVisible(Boolean.TRUE.equals(value));
        panel.setBackground(table.getSelectionBackground());
        return panel;
    }

    public Object getCellEditorValue() {
        return value;
    }

    public boolean stopCellEditing() {
        if (!pressed) {
            cancelCellEditing();
            return true;
        }
        pressed = false;
        return super.stopCellEditing();
    }
}
