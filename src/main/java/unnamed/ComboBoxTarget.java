package unnamed;

import javax.swing.JComponent;

/**
 * Adapts a NumericComboBox to ValueComponent: the value is the editor's text while the combo box
 * is editable, otherwise the selected item.
 */
public final class ComboBoxTarget implements ValueComponent {
    private final NumericComboBox comboBox;

    public ComboBoxTarget(NumericComboBox comboBox) {
        this.comboBox = comboBox;
    }

    public final void setValue(Object value) {
        comboBox.setItem(value);
        if (comboBox.isEditable()) {
            comboBox.getEditor().setItem(value);
        }
    }

    public final Object getValue() {
        return comboBox.isEditable() ? comboBox.getEditor().getItem() : comboBox.getSelectedItem();
    }

    public final JComponent getComponent() {
        return comboBox;
    }

    public final void addListener(ChangeListener5 listener) {
        comboBox.addValueListener(listener);
    }

    public final void removeListener(ChangeListener5 listener) {
        comboBox.removeValueListener(listener);
    }
}
