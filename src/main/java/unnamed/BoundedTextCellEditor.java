/*
 * A table cell editor that starts editing on one click and can cap the text length, showing that
 * cap in a tooltip. Values go into the field through a TextFieldValidator and are read back
 * through it. The validator's rule accepts text only when something is left after trimming.
 * Pressing enter in the field ends editing through the delegate.
 */
package unnamed;

import java.awt.Font;

import javax.swing.DefaultCellEditor;

/**
 * Table cell editor backed by a BoundedTextField.  Its value goes through a
 * TextFieldValidator that rejects blank text.
 */
public final class BoundedTextCellEditor extends DefaultCellEditor
{
    private BoundedTextField editor = null;
    private int maxLength;

    /**
     * Builds an editor with no length cap and no tooltip.
     */
    public BoundedTextCellEditor() {
        super(new BoundedTextField());
        configure(false, 0);
    }

    /**
     * A negative maxLength throws IllegalArgumentException. Zero is accepted.
     */
    public BoundedTextCellEditor(final int maxLength) {
        super(new BoundedTextField());
        configure(true, maxLength);
    }

    private void configure(boolean useMax, int max) {
        TextFieldValidator validator;
        this.setClickCountToStart(1); //default is 2
       
        editor = new BoundedTextField();
        
        if (useMax) {
            maxLength = max;
            if (max < 0) {
                throw new IllegalArgumentException();
            }
            // For example, a cap of 40 gives "You may enter up to 40 characters."
            String toolTipText = new StringBuffer().append("You may enter up to ").append(maxLength).append(" characters.").toString();
            editor.setToolTipText(toolTipText);
            editor.setMaxLength(maxLength);
        }

        // The field built just above replaces the component that was passed to the superclass
        // constructor, so editing uses this field.
        editorComponent = editor;
        
        validator = new TextFieldValidator(editor, new StringValidator() {
            public final boolean isValid(String text) {
                // Whitespace-only text such as "   " trims to length 0 and is rejected.
                if (text.trim().length() > 0) {
                    return true;
                }
                return false;
            }

            public final String getMessage() {
                return Messages.getString("GENERAL_FIELD_EMPTY_WARNING");
            }
        });
       
        // This replaces DefaultCellEditor's delegate, so values pass through the validator instead
        // of being set on the field directly.
        delegate = new EditorDelegate() {
            // A null value clears the field.
            public final void setValue(Object value) {
                if (value != null) {
                    validator.setText(value.toString());
                } else {
                    validator.setText(null);
                }
            }
            
            public final Object getCellEditorValue() {
                // Whatever getValidText yields becomes the value stored in the table.
                return validator.getValidText();
            }
        };
        editor.addActionListener(delegate);  // pressing enter in the editor stops cell editing
    }

    public final boolean stopCellEditing() {
        return super.stopCellEditing();
    }

    public final void setEditorFont(Font font) {
        editor.setFont(font);
    }
}
