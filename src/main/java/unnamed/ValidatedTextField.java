package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A ValidatedField that takes its allowed characters as a list.
 */
public class ValidatedTextField extends ValidatedField {
    /** The characters every validated field allows: the ten decimal digits. */
    protected static final Collection validChars = defaultChars;

    public ValidatedTextField(StringValidator validator) {
        super(validator);
    }

    /** The characters as a list of Character objects, in the given order. */
    public static List toCharacterList(char[] chars) {
        List list = new ArrayList();
        for (int i = 0; i < chars.length; i++) {
            list.add(new Character(chars[i]));
        }
        return list;
    }

    /** Allows only the given characters from now on; the current text is filtered at once. */
    public final void setValidChars(Collection chars) {
        setAllowedChars(chars);
    }
}
