package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A table cell editor that uses a centred JCheckBox.
 */
public final class CheckBoxCellEditor extends DefaultCellEditor {
    private final JCheckBox checkBox;

    public CheckBoxCellEditor() {
        super(new JCheckBox());
        this.checkBox = (JCheckBox)editorComponent;
        this.checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    }
}
