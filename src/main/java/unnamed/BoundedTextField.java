package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * <code>BoundedTextField</code> is a JTextField that limits the maximum number
 * of characters, as well as providing a better programmatic interface to such a
 * text field.
 */
public class BoundedTextField extends JTextField implements Editable {
    /**
     * A document that caps its length. Any content change turns notifications back on.
     */
    private final class BoundedDocument extends PlainDocument implements
            DocumentListener {
        public BoundedDocument() {
            super();
            this.addDocumentListener(this);
        }

        public final void insertString(int offset, String input,
                AttributeSet attr) throws BadLocationException {
            String value = input;

            // check to make sure that the maximum length is not being violated
            if ((input != null) && (maxLength >= 0)) {
                // Example: with maxLength 10, length 8 and a paste of "abcd", only "ab" is
                // inserted. A negative maxLength or null input passes through unchanged.
                int remainingRoom = maxLength - this.getLength();

                // remainingRoom can be negative after maxLength is lowered below the current
                // length; the insert then adds nothing.
                if (remainingRoom <= 0) {
                    value = "";
                } else if (input.length() > remainingRoom) {
                    value = input.substring(0, remainingRoom);
                }
            }

            super.insertString(offset, value, attr);
        }

        /**
         * @see javax.swing.event.DocumentListener#changedUpdate(DocumentEvent)
         */
        public final void changedUpdate(DocumentEvent e) {
            // This also runs for the remove and insert inside setText, which is why
            // setTextSilently clears the flag afterwards.
            valueListeners.notifyEnabled = true;
        }

        /**
         * @see javax.swing.event.DocumentListener#removeUpdate(DocumentEvent)
         */
        public final void removeUpdate(DocumentEvent e) {
            valueListeners.notifyEnabled = true;
        }

        /**
         * @see javax.swing.event.DocumentListener#insertUpdate(DocumentEvent)
         */
        public final void insertUpdate(DocumentEvent e) {
            valueListeners.notifyEnabled = true;
        }
    }

    /** Maximum number of characters allowed in the text field */
    public int maxLength = -1;

    /** Has there been user edits? */
    private boolean userEdited = false;

    /**
     * Keystroke listener; some subclasses may override, but should still call
     * us.
     */
    private KeyListener keyHandler;

    /** True if a modal popup is visible over ourselves */
    public boolean popupVisible = false;

    /** If the field is locked against programmatic changes */
    public boolean locked = false;

    /** True if ENTER was the last key released */
    private boolean enterPressed = false;

    /**
     * List of value change listeners.
     * 
     * @see ChangeListener5
     */
    private EditState valueListeners = new EditState();

    /**
     * Cached with the current caret position. Used to restore the text cursor
     * after changing the model.
     */
    private int savedCaretPos;

    /**
     * Construct the text field; defaults to no maximum length. Watches the focus
     * and ENTER key actions to forward to others who/when an update takes place.
     */
    public BoundedTextField() {
        super();
        this.addFocusListener(new FocusListener() {
            public final void focusGained(FocusEvent e) {
                beginEditing();
            }

            public final void focusLost(FocusEvent e) {
                rollbackValue();
            }
        });

        this.keyHandler = new KeyAdapter() {
            public final void keyReleased(KeyEvent e) {
                int key = e.getKeyCode();

                // remember whether ENTER was released
                enterPressed = (key == KeyEvent.VK_ENTER);
                // ENTER, or any key while a popup is shown, commits the value. Up and down arrows
                // only report a change, so moving through the popup does not commit.
                boolean shrinkVisible = popupVisible || enterPressed;
                boolean navigating = (key == KeyEvent.VK_DOWN)
                        || (key == KeyEvent.VK_UP);

                boolean showPopup = shrinkVisible && !navigating;
                if (showPopup) {
                    valueListeners.notifyCommit();
                } else {
                    valueListeners.notifyChange();
                }
            }
        };
        this.addKeyListener(this.keyHandler);
    }

    /**
     * Set the maximum allows length, applying this immediately (eg. cutting out
     * the last characters of the model)
     * 
     * @param newLength
     *            The new length
     */
    public final void setMaxLength(int newLength) {
        this.maxLength = newLength;

        // Example: text "abcdef" with setMaxLength(4) becomes "abcd". The cut goes through
        // setText, so the same lock rule applies.
        int capacity = this.getText().length();

        // a negative maximum means no limit
        if (this.maxLength >= 0 && capacity > this.maxLength) {
            this.setText(this.getText().substring(0, this.maxLength));
        }
    }

    public void setText(String value) {
        // Programmatic text is dropped only when the user is editing, the field is locked, and
        // ENTER was not the last key released.
        if (!userEdited || !locked || enterPressed) {
            // Replacing the model moves the caret, so it is saved before and restored after.
            saveCaret();
            setTextSilently(value);
            restoreCaret();
        }
    }

    /**
     * Restore the caret to its original position
     */
    private void restoreCaret() {
        this.getCaret().setDot(this.savedCaretPos);
    }

    /**
     * Save the caret; not much later the model will change, which will otherwise
     * take it to the beginning.
     */
    private void saveCaret() {
        Caret caret = this.getCaret();
        int pos = caret.getDot();

        this.savedCaretPos = pos;
    }

    /**
     * Same as setText, but without notifying the listeners
     */
    public final void setTextSilently(String value) {
        super.setText(value);
        // Must follow super.setText, whose document events have just set the flag to true.
        this.valueListeners.notifyEnabled = false;
    }

    /**
     * Set text, optionally sending out update signals
     */
    public final void setTextOptionally(String value, boolean doNotify) {
        if (doNotify) {
            setText(value);
        } else {
            // Skips the lock rule and the caret restore that setText applies.
            super.setText(value);
        }
    }

    /**
     * Add a new change listener for this field.
     * 
     * @param listener
     */
    public final void addValueListener(ChangeListener5 listener) {
        this.valueListeners.addListener(listener, this);
    }

    /**
     * Remove a change listener.
     * 
     * @param listener
     */
    public final void removeValueListener(ChangeListener5 listener) {
        this.valueListeners.removeListener(listener);
    }

    /**
     * Pastes only if the field is editable
     */
    public void paste() {
        if (isEditable()) {
            super.paste();
        }
    }

    public final void commitEdit() {
        resetEditState();
    }

    /**
     * Creates the length-capped document
     */
    public Document createDefaultModel() {
        return new BoundedDocument();
    }

    public void rollbackValue() {
        resetEditState();
    }

    public final void beginEditing() {
        // An edit not reported yet (one made through the Edit menu, whose opening took the focus)
        // is reported first.
        // Notifications stay off from focus gain until the document changes.
        this.valueListeners.notifyChange();
        this.userEdited = true;
    }

    public final void setNotifyEnabled(boolean enabled) {
        this.valueListeners.notifyEnabled = enabled;
    }

    private void resetEditState() {
        // Ends the edit on commit or focus loss and always reports a change.
        this.userEdited = false;
        this.valueListeners.notifyChange();
    }
}
