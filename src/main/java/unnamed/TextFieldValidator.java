/*
 * Checks a BoundedTextField's text with a StringValidator on every value change and whenever the
 * field gains focus. Valid text is remembered as lastValid, and the default background and saved
 * tooltip are restored. Invalid text turns the background to the InvalidField color and shows the
 * validator's message as the tooltip. Losing focus always restores the appearance and puts
 * lastValid back, so only the last valid text survives editing.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public final class TextFieldValidator {

    private BoundedTextField textField;
    private StringValidator validator;
    private Color defaultBackground;
    /**
     * Null until setText is called or a valid text is seen, so a revert before then sets the field
     * text to null.
     */
    private String lastValid;
    /**
     * Captured by setText and null until then, so a restore before any setText clears the tooltip.
     */
    private String toolTip;

    public TextFieldValidator(BoundedTextField textField, StringValidator validator) {
        this.textField = textField;
        this.validator = validator;
        // The background is captured once here and used for every restore.
        this.defaultBackground = textField.getBackground();
        textField.addValueListener(new ChangeListener5() {
            public final void onChange(ChangeEvent4 changeEvent) {
                validate();
            }

            private void validate() {
                TextFieldValidator.validateInput(TextFieldValidator.this);
            }
        });
        textField.addFocusListener(new FocusListener() {
            public final void focusGained(FocusEvent focusEvent) {
                TextFieldValidator.validateInput(TextFieldValidator.this);
            }

            public final void focusLost(FocusEvent focusEvent) {
                // For example, if lastValid is "10" and the user types "1x", which fails
                // validation, the field shows "10" again on focus loss.
                TextFieldValidator.revert(TextFieldValidator.this);
            }
        });
    }

    private void validateInput() {
        String text = this.textField.getText();
        // A valid text becomes lastValid at once, while typing, not only on focus loss.
        if (this.validator.isValid(text)) {
            this.lastValid = text;
            restoreBackground();
            restoreToolTip();
            return;
        }
        this.textField.setBackground(AppStyles.getColor("InvalidField"));
        this.textField.setToolTipText(this.validator.getMessage());
    }

    private void restoreToolTip() {
        this.textField.setToolTipText(this.toolTip);
    }

    private void revert() {
        restoreBackground();
        restoreToolTip();
        this.textField.setText(this.lastValid);
    }

    private void restoreBackground() {
        this.textField.setBackground(this.defaultBackground);
    }

    public final void setText(String text) {
        // The given text becomes lastValid without being validated.
        this.lastValid = text;
        this.textField.setText(text);
        // The tooltip is read after the text is set, and this is the value that restoreToolTip
        // puts back.
        this.toolTip = this.textField.getToolTipText();
    }

    public final String getValidText() {
        String text = this.textField.getText();
        if (this.validator.isValid(text)) {
            return text;
        }
        // Falls back to lastValid, which may be null.
        return this.lastValid;
    }

    /**
     * Static bridges used by the anonymous listeners in the constructor.
     */
    public static void validateInput(TextFieldValidator validator) {
        validator.validateInput();
    }

    public static void revert(TextFieldValidator validator) {
        validator.revert();
    }
}
