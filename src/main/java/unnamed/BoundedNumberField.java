/*
 * A text field for decimal numbers that keeps its value within optional minimum, maximum and
 * resolution settings. Text given to setText, step or rollbackValue is parsed, rounded to a
 * multiple of the resolution, clamped to the bounds and written back formatted, while unparsable
 * text leaves the last accepted value in place. Up and down arrow keys step by one resolution, the
 * document filters typed characters to digits, dots and a leading minus, and each bound setter
 * refreshes a tooltip listing the limits.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public final class BoundedNumberField extends BoundedTextField {

    private BigDecimal minimum = null;
    private BigDecimal maximum = null;
    private BigDecimal resolution = null;
    private DecimalFormat format = null;
    /**
     * Last accepted value; null until some text parses, and unparsable input never clears it.
     */
    private BigDecimal value = null;

    /**
     * Read only when a bound setter runs, so it must be set before the setters to leave the
     * tooltip untouched.
     */
    public boolean tooltipsDisabled = false;

    public BoundedNumberField() {
        super();
        // Arrow keys are consumed after stepping so the field does not handle them a second time.
        this.addKeyListener(new KeyAdapter() {
            public final void keyPressed(final KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    BoundedNumberField.this.step(true);
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    BoundedNumberField.this.step(false);
                    e.consume();
                }
            }
        });
    }

    public final void setMinimum(final BigDecimal minimum) {
        this.minimum = minimum;
        this.restoreCaret();
    }

    public final void setMaximum(final BigDecimal maximum) {
        this.maximum = maximum;
        this.restoreCaret();
    }

    public final void setResolution(final BigDecimal resolution) {
        this.resolution = resolution;
        this.restoreCaret();
    }

    /**
     * Reparses instead of storing the text: setText("abc") after a value of 5 keeps 5 and shows
     * "5" again.
     */
    public final void setText(final String text) {
        applyValue(this.parseValue(text));
    }

    private void applyValue(final BigDecimal value) {
        this.clampAndRound(value);
        // Shows the stored value, not the argument, so a rejected argument redisplays the previous
        // value; empty text appears only while no value has been accepted.
        super.setTextOptionally(this.value == null ? "" : this.formatValue(this.value), false);
    }

    /**
     * Without a resolution this does nothing; empty or unparsable text steps from zero, so with
     * resolution 0.5 an empty field becomes 0.5 on up and -0.5 on down before clamping.
     */
    public final void step(final boolean up) {
        if (this.resolution == null) {
            ;
        } else {
            final BigDecimal current = this.parseValue(this.getText());
            final BigDecimal newValue;
            if (current == null) {
                newValue = (up ? this.resolution : this.resolution.negate());
            } else {
                newValue = current.add(up ? this.resolution : this.resolution.negate());
            }
            this.applyValue(newValue);
        }
    }

    private BigDecimal parseValue(final String val) {
        Assert.checkNotNull(val);
        BigDecimal parsed = null;
        try {
            // With no format the text must be in BigDecimal string form such as "1.5" or "-2";
            // with a format the parsed Number is turned into a string before building the
            // BigDecimal.
            if (this.format == null) {
                parsed = new BigDecimal(val);
            } else {
                parsed = new BigDecimal(this.format.parse(val).toString());
            }
        } catch (final Exception e) {
            // Unparsable text yields null; the current value is then kept.
        }
        return parsed;
    }

    private String formatValue(final BigDecimal val) {
        Assert.checkNotNull(val);
        String formatted = null;
        if (this.format == null) {
            formatted = val.toString();
        } else {
            formatted = this.format.format(val);
        }
        return formatted;
    }

    private void clampAndRound(final BigDecimal newValue) {
        // A null value keeps the current one; if there is none yet, focus is requested on the
        // field.
        if (newValue == null) {
            if (this.value == null) {
                this.requestFocusInWindow();
            }
            return;
        }
        BigDecimal adjusted = newValue;
        if (this.resolution != null) {
            // Round to a whole multiple of the resolution.
            final BigDecimal quotient = adjusted.divide(this.resolution, 0, BigDecimal.ROUND_HALF_DOWN);
            // ROUND_HALF_DOWN sends exact halves toward zero: 7.3 with resolution 0.5 is 14.6,
            // rounded to 15, giving 7.5, while 2.5 with resolution 1 becomes 2; a zero resolution
            // makes the division throw ArithmeticException.
            adjusted = quotient.multiply(this.resolution);
        }
        // Clamping runs after rounding, so a bound that is not a multiple of the resolution can
        // itself become the value; with minimum 0, an input of -3 becomes 0.
        if (this.minimum != null && adjusted.compareTo(this.minimum) < 0) {
            adjusted = this.minimum;
        } else if (this.maximum != null && adjusted.compareTo(this.maximum) > 0) {
            adjusted = this.maximum;
        }
        this.value = adjusted;
    }

    /**
     * Builds text such as "Minimum: 0  Maximum: 10  Resolution: 0.5", formatted like the value,
     * and clears the tooltip when no limit is set.
     */
    private void restoreCaret() {
        String tooltip = "";
        if (this.tooltipsDisabled) {
            ;
        } else {
            if (this.minimum != null) {
                tooltip += "Minimum: " + this.formatValue(this.minimum);
            }
            if (this.maximum != null) {
                if (tooltip.length() > 0) {
                    tooltip += "  ";
                }
                tooltip += "Maximum: " + this.formatValue(this.maximum);
            }
            if (this.resolution != null) {
                if (tooltip.length() > 0) {
                    tooltip += "  ";
                }
                tooltip += "Resolution: " + this.formatValue(this.resolution);
            }
            this.setToolTipText(tooltip.length() > 0 ? tooltip : null);
        }
    }

    public final void rollbackValue() {
        // Reparsing the current text normalizes it to the rounded, clamped value, or back to the
        // last accepted one, before the base class's rollbackValue runs.
        setText(getText());
        super.rollbackValue();
    }

    /**
     * Every document this field creates is a FilteredDocument, so insertions pass through its
     * filter.
     */
    public final Document createDefaultModel() {
        return new FilteredDocument();
    }

    /**
     * Filters insertions and also listens to itself, so setNotifyEnabled(true) is called on the
     * field after each insert, removal or attribute change.
     */
    private final class FilteredDocument extends PlainDocument implements DocumentListener {

        private final BoundedNumberField owner;

        public FilteredDocument() {
            super();
            this.owner = BoundedNumberField.this;
            this.addDocumentListener(this);
        }

        public final void insertString(final int off, final String str, final AttributeSet a)
                throws BadLocationException {

            String buff = str;

            // Null or empty insertions go to the base document unfiltered.
            if ((str == null) || (str.length() <= 0)) {
                ;
            } else {
                buff = "";
                for (int ix = 0; ix < str.length(); ix++) {
                    final char ch = str.charAt(ix);
                    // A minus is kept only as the first character of an insertion at offset 0 into
                    // a document not already starting with one, so pasting "-1,234.5" into an
                    // empty field gives "-1234.5"; dots are kept however many there are, and text
                    // that then fails to parse leaves the value unchanged.
                    if (ch == '-' && ix == 0 && off == 0 && (this.getLength() < 1 || this.getText(0, 1).compareTo("-") != 0)) {
                        buff = buff + ch;
                    } else if (ch < '0' || ch > '9') {
                        if (ch == '.') {
                            buff = buff + ch;
                        }
                    } else {
                        buff = buff + ch;
                    }
                }
            }
            super.insertString(off, buff, a);
        }

        // Document Listener Methods
        public final void changedUpdate(final DocumentEvent e) {
            BoundedNumberField.this.setNotifyEnabled(true);
        }

        public final void removeUpdate(final DocumentEvent e) {
            BoundedNumberField.this.setNotifyEnabled(true);
        }

        public final void insertUpdate(final DocumentEvent e) {
            BoundedNumberField.this.setNotifyEnabled(true);
        }
    }
}
