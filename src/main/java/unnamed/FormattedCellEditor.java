/*
 * Edits a JTable cell through a JTextField and writes each text change straight back into the
 * table, so the cell shows the edit live instead of only on stop. getTableCellEditorComponent
 * records the table, row, column and original value and attaches a model listener. A document
 * listener then commits each change in black or, on failure, restores the original value in red.
 * The AsyncParser constructor swaps that listener for ValidatingListener, which reaches the
 * editor's private state through the static accessors at the end. Stop and cancel notify the
 * registered CellEditorListeners, and cancel first writes the original value back.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.Format;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public final class FormattedCellEditor implements TableCellEditor {
    
    /**
     * Renders the cell value into the text field; with the AsyncParser constructor it is the
     * parser itself, which ValidatingListener also uses to parse text.
     */
    private final Format formatter;
    private final JTextField textField = new JTextField();
    private final OrderedMultiMap listeners = new OrderedMultiMap();
    
    private JTable table;
    private int row;
    private int column;
    /**
     * The value the cell held when editing began; showError and cancelCellEditing write it back.
     */
    private Object originalValue;
    private Object editedValue;
    private TableModel model;
    
    public FormattedCellEditor() {
        this(new PassThroughFormat());
    }
    
    private FormattedCellEditor(Format formatter) {
        this.formatter = formatter;
        // Commits the raw field text, not a parsed value, on each document change; any Throwable
        // from the write turns the text red and puts the original value back.
        this.textField.getDocument().addDocumentListener(new DocumentAction() {
            public final void changed() {
                try {
                    commit(textField.getText());
                } catch (Throwable ex) {
                    showError();
                }
            }
        });
    }
    
    public FormattedCellEditor(AsyncParser parser) {
        this.formatter = parser;
        this.textField.getDocument().addDocumentListener(new ValidatingListener(this, parser));
    }
    
    private void commit(Object value) {
        applyValue(value, Color.BLACK);
    }
    
    private void showError() {
        applyValue(originalValue, Color.RED);
    }
    
    /**
     * Stores the value before setValueAt, so a model event raised by that write can find
     * editedValue equal to the cell and not stop editing. Requires getTableCellEditorComponent to
     * have run first, since table is null before that.
     */
    private void applyValue(Object value, Color color) {
        this.editedValue = value;
        textField.setForeground(color);
        table.setValueAt(editedValue, row, column);
    }
    
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        this.originalValue = value;
        this.row = row;
        this.column = column;
        this.textField.setText(formatter.format(value));
        // Rebinding on each edit moves the listener when the table has been given a different
        // model since the last edit.
        bindModel(this.table.getModel());
        return textField;
    }
    
    private void bindModel(TableModel newModel) {
        // Detaching first keeps the listener registered on one model only, so a model swap does
        // not leave it firing for the old one.
        if (model != null) {
            model.removeTableModelListener(modelListener);
        }
        model = newModel;
        model.addTableModelListener(modelListener);
    }
    
    public final Object getCellEditorValue() {
        return editedValue;
    }
    
    public final boolean isCellEditable(EventObject event) {
        return true;
    }
    
    public final boolean shouldSelectCell(EventObject event) {
        return true;
    }
    
    /**
     * Always reports success; the value is already in the table, so only the listeners are told.
     */
    public final boolean stopCellEditing() {
        fireEditingStopped();
        return true;
    }
    
    private void fireEditingStopped() {
        final ChangeEvent changeEvent = new ChangeEvent(this);
        listeners.forEachEntry(new ElementVisitor() {public final void visit(Object element) {((CellEditorListener)element).editingStopped(changeEvent);}});
    }
    
    public final void cancelCellEditing() {
        // Restores the starting value in both the editor and the table before listeners hear of
        // the cancel.
        this.editedValue = originalValue;
        table.setValueAt(originalValue, row, column);
        fireEditingCanceled();
    }
    
    private void fireEditingCanceled() {
        final ChangeEvent changeEvent = new ChangeEvent(this);
        listeners.forEachEntry(new ElementVisitor() {public final void visit(Object element) {((CellEditorListener)element).editingCanceled(changeEvent);}});
    }
    
    public final void addCellEditorListener(CellEditorListener listener) {
        listeners.add(listener);
    }
    
    public final void removeCellEditorListener(CellEditorListener listener) {
        listeners.remove(listener);
    }
    
    private TableModelListener modelListener = new TableModelListener() {
        public final void tableChanged(TableModelEvent event) {
            // Ignores model events that arrive while no cell is being edited.
            if (!table.isEditing()) {
                return;
            }
            
            // The edited row no longer exists, for example editing row 3 after the row count drops
            // to 3, so editing is cancelled without writing anything back.
            if (row >= table.getRowCount()) {
                fireEditingCanceled();
                return;
            }
            
            // A cell value that differs from editedValue came from outside this editor; it is
            // adopted and editing stops, while the editor's own writes match and are passed over.
            if (!editedValue.equals(table.getValueAt(row, column))) {
                editedValue = table.getValueAt(row, column);
                stopCellEditing();
            }
        }
    };
    
    // Accessors used by ValidatingListener
    
    public static Object setEditedValue(FormattedCellEditor editor, Object value) {
        editor.editedValue = value;
        return value;
    }
    
    public static JTextField getTextField(FormattedCellEditor editor) {
        return editor.textField;
    }
    
    public static void commitValue(FormattedCellEditor editor, Object value) {
        editor.commit(value);
    }
    
    public static void markError(FormattedCellEditor editor) {
        editor.showError();
    }
    
    public static Object getOriginalValue(FormattedCellEditor editor) {
        return editor.originalValue;
    }
    
    public static Format getFormatter(FormattedCellEditor editor) {
        return editor.formatter;
    }
}
