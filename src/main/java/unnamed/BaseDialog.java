package unnamed;

import java.awt.Frame;

/**
 * A dialog of the program that closes with the Escape key: the same as {@link CloseableDialog}.
 */
public class BaseDialog extends CloseableDialog {

    public BaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
