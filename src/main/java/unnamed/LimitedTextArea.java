/*
 * A Swing text area that caps how long its text can be and reports edits through an EditState. Its
 * own document cuts each insertion down to the room left. Every document change sets the state's
 * notifyEnabled flag, and setText clears that flag afterwards. Focus gain, focus loss and each key
 * press other than a plain Tab call notifyChange. Tab moves the focus on, or back with Shift,
 * instead of typing; with Ctrl held it does neither, and the key is reported like any other.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public final class LimitedTextArea extends JTextArea implements Editable {
    /**
     * A negative value turns the limit off; both setMaxLength and the document's insertString
     * check it.
     */
    public int maxLength = -1;
    private EditState editState = new EditState();
    private int savedCaret;

    public LimitedTextArea () {
        super();
        addFocusListener(new FocusListener() {
            public final void focusGained(final FocusEvent e) {
                dispatchFocusGained(LimitedTextArea.this);
            }

            public final void focusLost(final FocusEvent e) {
                dispatchFocusLost(LimitedTextArea.this);
            }
        });
        addKeyListener(new KeyAdapter() {
            public final void keyPressed(final KeyEvent e) {
                dispatchKey(LimitedTextArea.this, e);
            }
        });
        setTabSize(0);
    }

    /**
     * Lowering the limit below the current length keeps only the first maxLength characters; for
     * example, "abcdef" with a limit of 4 becomes "abcd".
     */
    public final void setMaxLength(final int length) {
        maxLength = length;
        int extra;
        final String s = getText();
        // a negative length means no limit
        if (maxLength >= 0 && (extra = s.length() - maxLength) > 0)
            setText(getText().substring(0, maxLength));
    }

    /**
     * The caret offset is saved before the text is replaced and put back afterwards. The document
     * listener sets notifyEnabled during super.setText, and the last line clears it again.
     */
    public final void setText(final String t) {
        saveCaret();
        super.setText(t);
        restoreCaret();
        editState.notifyEnabled = false;
    }

    private void restoreCaret() {
        getCaret().setDot(savedCaret);
    }

    private void saveCaret() {
        savedCaret = getCaret().getDot();
    }

    /**
     * Listeners are kept by the EditState, which also receives this area as the source.
     */
    public final synchronized void addChangeListener(final ChangeListener5 cl) {
        editState.addListener(cl, this);
    }

    public final synchronized void removeChangeListener(final ChangeListener5 cl) {
        editState.removeListener(cl);
    }

    public final void commitEdit() {
        notifyChanged();
    }

    /**
     * Pasting does nothing while the area is not editable.
     */
    public final void paste() {
        if (isEditable())
            super.paste();
    }

    /**
     * Used as the area's model, so every insertion goes through the length check in
     * LimitedDocument.
     */
    public final Document createDefaultModel() {
        return new LimitedDocument();
    }

    private void onFocusLost() {
        notifyChanged();
    }

    private void clearDirty() {
        // An edit not reported yet (one made through the Edit menu, whose opening took the focus)
        // is reported as the flag is cleared.
        editState.notifyChange();
    }

    private void notifyChanged() {
        editState.notifyChange();
    }

    /**
     * A Tab without Ctrl moves focus to the next component, or to the previous one with Shift, and
     * is consumed so no tab character is typed. Any other key is reported through notifyChange.
     */
    private void handleKey(final KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.VK_TAB) && !e.isControlDown()) {
            final FocusManager focusManager = FocusManager.getCurrentManager();
            if (e.isShiftDown())
                focusManager.focusPreviousComponent(this);
            else
                focusManager.focusNextComponent(this);
            e.consume();
        } else
            editState.notifyChange();
    }

    /**
     * The document registers itself as its own listener, so every change it makes marks the
     * owner's edit state.
     */
    private final class LimitedDocument extends PlainDocument implements DocumentListener {
        private final LimitedTextArea owner = LimitedTextArea.this;

        public LimitedDocument() {
            addDocumentListener(this);
        }

        /**
         * The room left is maxLength minus the current length. With a limit of 10, a length of 8
         * and "abcd" inserted, only "ab" goes in; a full document gets an empty string. A null
         * string or a negative limit passes through unchanged.
         */
        public final void insertString(final int offset, String str, final AttributeSet attr) throws BadLocationException {
            if ((str != null) && (owner.maxLength >= 0)) {
                final int allowance = owner.maxLength - getLength();
                if (allowance <= 0)
                    str = "";
                else if (str.length() > allowance) {
                    str = str.substring(0, allowance);
                }
            }
            super.insertString(offset, str, attr);
        }

        /**
         * Attribute changes, removals and insertions all set the same flag.
         */
        public final void changedUpdate(final DocumentEvent e) {
            owner.editState.notifyEnabled = true;
        }

        public final void removeUpdate(final DocumentEvent e) {
            owner.editState.notifyEnabled = true;
        }

        public final void insertUpdate(final DocumentEvent e) {
            owner.editState.notifyEnabled = true;
        }
    }

    /**
     * These static entry points let the anonymous listeners reach the private handlers.
     */
    public static void dispatchFocusGained(final LimitedTextArea textArea) {
        textArea.clearDirty();
    }

    public static void dispatchFocusLost(final LimitedTextArea textArea) {
        textArea.onFocusLost();
    }

    public static void dispatchKey(final LimitedTextArea textArea, final KeyEvent event) {
        textArea.handleKey(event);
    }

    /**
     * Gives outside code the area's private EditState.
     */
    public static EditState editStateOf(final LimitedTextArea textArea) {
        return textArea.editState;
    }
}
