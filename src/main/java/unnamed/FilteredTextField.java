/*
 * Text field that drops characters outside an optional allowed set, caps the text at an optional
 * maximum length, and paints the text red whenever the supplied validator rejects it. The
 * filtering and capping happen in a custom document that Swing installs through
 * createDefaultModel. That document also listens to its own edits and calls back into the field to
 * recolour it and notify the registered change listeners.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class FilteredTextField extends JTextField {
    private final StringValidator validator;
    private final Collection listeners;
    private final Collection allowedChars;
    public static final Set DIGITS;
    /**
     * A negative value means no length limit; the constructor starts it at -1.
     */
    private int maxLength;
    /**
     * Foreground captured at construction; it is restored whenever the text becomes valid again.
     */
    private Color validColor;

    /**
     * Boxes each char into a Character so the set matches what filter looks up; repeated chars
     * collapse into one entry.
     */
    public static Set toCharSet(char[] chars) {
        HashSet set = new HashSet();

        for (int i = 0; i < chars.length; ++i) {
            set.add(new Character(chars[i]));
        }

        return set;
    }

    public FilteredTextField(StringValidator validator) {
        this.listeners = new ArrayList();
        // While this collection is empty, filter returns text unchanged, so no character filtering
        // happens.
        this.allowedChars = new ArrayList();
        this.maxLength = -1;
        this.validator = validator;
        this.validColor = this.getForeground();
    }

    public final void addChangeListener(ChangeListener5 listener) {
        this.listeners.add(listener);
    }

    public Document createDefaultModel() {
        return new FilterDocument();
    }

    public final void setAllowedChars(Collection chars) {
        this.allowedChars.clear();
        this.allowedChars.addAll(chars);
        // Re-filters the text already present so it conforms to the new set; setText goes through
        // the document, so the length cap applies as well.
        this.setText(this.filter(this.getText()));
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        int length;
        // Truncation keeps the first maxLength characters; for example, a limit of 3 turns 12345
        // into 123.
        if (this.maxLength >= 0 && (length = this.getText().length()) > this.maxLength) {
            this.setText(this.getText().substring(0, this.maxLength));
        }
    }

    private void updateColor()
    {
        FilteredTextField filteredtextfield;
        Color color;
        if(this.validator.isValid(this.getText()))
        {
            filteredtextfield = this;
            color = validColor;

        } else
        {
            filteredtextfield = this;
            color = Color.red;
        }
        filteredtextfield.setForeground(color);
        ChangeEvent4 changeevent = new ChangeEvent4(this);
        ChangeListener5 changelistener;
        // Iterates over a copy of the listener list, so a listener that adds another listener
        // during notification does not disturb the loop.
        for(Iterator iterator = (new ArrayList(listeners)).iterator(); iterator.hasNext(); changelistener.onChange(changeevent))
            changelistener = (ChangeListener5)iterator.next();

    }

    private String filter(String text)
    {
        if(allowedChars.isEmpty())
            return text;
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if(allowedChars.contains(new Character(c)))
                stringbuffer.append(c);
        }

        return stringbuffer.toString();
    }

    static {
        DIGITS = Collections.unmodifiableSet(toCharSet(new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    }));
    }

    private final class FilterDocument extends PlainDocument
            implements DocumentListener
    {

        private final FilteredTextField owner;

        public final void insertString(int offset, String str, AttributeSet attr)
                throws BadLocationException
        {
            String s = owner.filter(str);
            // Room left is maxLength minus the current length. For example, a limit of 5 with 3
            // characters present lets at most the first 2 filtered characters in, and a full field
            // inserts nothing.
            if(str != null && owner.maxLength >= 0)
            {
                int i = owner.maxLength - getLength();
                if(i <= 0)
                    s = "";
                else
                if(s.length() > i)
                    s = s.substring(0, i);
            }
            super.insertString(offset, s, attr);
        }

        /**
         * Every kind of document change triggers a validity recolour and a change notification.
         */
        public final void changedUpdate(DocumentEvent e)
        {
            owner.updateColor();
        }

        public final void removeUpdate(DocumentEvent e)
        {
            owner.updateColor();
        }

        public final void insertUpdate(DocumentEvent e)
        {
            owner.updateColor();
        }

        public FilterDocument() {
            super();
            this.owner = FilteredTextField.this;
            // The document registers as its own listener, so edits from any source, setText
            // included, reach updateColor.
            this.addDocumentListener(this);
        }
    }
}
