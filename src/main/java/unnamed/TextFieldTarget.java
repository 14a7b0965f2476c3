package unnamed;

import javax.swing.JComponent;

/**
 * Adapts a BoundedTextField to ValueComponent: the value is the field's text.
 */
public final class TextFieldTarget implements ValueComponent {
    private final BoundedTextField field;

    public TextFieldTarget(BoundedTextField field) {
        this.field = field;
    }

    public final void setValue(Object value) {
        field.setText(value == null ? "" : value.toString());
    }

    public final Object getValue() {
        return field.getText();
    }

    public final JComponent getComponent() {
        return field;
    }

    public final void addListener(ChangeListener5 listener) {
        field.addValueListener(listener);
    }

    public final void removeListener(ChangeListener5 listener) {
        field.removeValueListener(listener);
    }
}
