package unnamed;

import java.util.Set;

/**
 * A FilteredTextField whose validator decides whether the text is a value to use: invalid text is
 * shown in red, and hasValue is false for it and for an empty field.
 */
public class ValidatedField extends FilteredTextField {
    /** The characters every validated field allows: the ten decimal digits. */
    protected static final Set defaultChars = FilteredTextField.DIGITS;

    private final StringValidator validator;

    public ValidatedField(StringValidator validator) {
        super(validator);
        this.validator = validator;
    }

    /** True when the field holds text that its validator accepts. */
    public boolean hasValue() {
        String text = getText();
        return text.length() > 0 && validator.isValid(text);
    }
}
