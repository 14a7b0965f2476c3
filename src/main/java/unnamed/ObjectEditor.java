package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Edits an IPv4 address cell (a Direction value) in an address field. The edit gives the last
 * address typed that the field accepts, or the cell's own value when none was.
 */
public final class ObjectEditor extends DefaultCellEditor {
    private final AddressField field;
    private Object original;

    public ObjectEditor(DefaultAddress accepted) {
        super(new AddressField(accepted));
        field = (AddressField) editorComponent;
        setClickCountToStart(1);
        delegate = new EditorDelegate() {
            public final void setValue(Object value) {
                original = value;
                if (value instanceof Direction) {
                    field.setAddress((Direction) value);
                } else {
                    field.address = null;
                    field.setText("");
                }
            }

            public final Object getCellEditorValue() {
                return field.address != null ? field.address : original;
            }
        };
        field.addActionListener(delegate);
    }
}
