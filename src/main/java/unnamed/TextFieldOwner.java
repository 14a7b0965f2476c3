package unnamed;

import javax.swing.JTextField;

/**
 * A component built around one text field that TextFieldCleaner watches: it hands out the field
 * and clears its own state once the field has been edited.
 */
public interface TextFieldOwner {

    JTextField getField();

    void clear();
}
