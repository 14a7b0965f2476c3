/*
 * Table cell editor that starts on a single click and edits through a VlanIdField, handing back
 * the field's raw text as the cell value.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

public final class TextCellEditor extends DefaultCellEditor {
	
    private VlanIdField textField;

    public TextCellEditor() {
        super(new BoundedTextField());
        textField = null;
        setClickCountToStart(1);
        textField = new VlanIdField();
        editorComponent = textField;
        delegate = new EditorDelegate() {

            public final void setValue(Object value) {
                // A null value clears the field.
                textField.setText(value == null ? "" : value.toString());
            }

            public final Object getCellEditorValue() {
                return textField.getText();
            }
            
        };
        // Enter in the field reaches the delegate, which ends editing.
        textField.addActionListener(delegate);
    }
    
}
