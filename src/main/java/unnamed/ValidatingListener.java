/*
 * Reacts to edits in a FormattedCellEditor's text field on behalf of an AsyncParser. Text that
 * validate accepts goes to requestParse with a TextMatchListener, while the cell keeps its
 * original value and the text turns grey. Other text is parsed at once with the editor's formatter
 * and committed.
 */
package unnamed;

import java.awt.Color;

public final class ValidatingListener extends DocumentAction {
    
    private final FormattedCellEditor editor;
    private final AsyncParser validator;
    
    public ValidatingListener(FormattedCellEditor editor, AsyncParser validator) {
        super();
        this.editor = editor;
        this.validator = validator;
    }
    
    public final void changed() {
        try {
            String text = FormattedCellEditor.getTextField(editor).getText();
            if (validator.validate(text)) {
                FormattedCellEditor.setEditedValue(editor, FormattedCellEditor.getOriginalValue(editor));
                FormattedCellEditor.getTextField(editor).setForeground(Color.GRAY);
                validator.requestParse(text, new TextMatchListener(this));
            } else {
                FormattedCellEditor.commitValue(editor, FormattedCellEditor.getFormatter(editor).parseObject(text));
            }
        } catch (Throwable ex) {
            // Any failure, including a parse error, puts the original value back in the cell and
            // turns the text red.
            FormattedCellEditor.markError(editor);
        }
    }
    
    public static FormattedCellEditor getEditor(ValidatingListener listener) {
        return listener.editor;
    }
}
