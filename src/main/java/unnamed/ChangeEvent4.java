package unnamed;

import java.util.EventObject;

/**
 * Tells a ChangeListener5 that the value of a UI control (text field, check box, combo box ...)
 * has changed; the source is the control.
 */
public class ChangeEvent4 extends EventObject {

    public ChangeEvent4(Object source) {
        super(source);
    }
}
