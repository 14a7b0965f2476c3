package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Editing element for a label component.
 */
public final class LabelEditor implements ValueComponent {

    // Label being wrapped
    private final JLabel label;

    /**
     * Constructor.
     * 
     * @param label Label to wrap.
     */
    public LabelEditor(final JLabel label) {
        // Listeners are never kept or notified, so changes to the label are not reported through
        // this holder.
        this.label = label;
    }

    /**
     * {@inheritDoc}
     */
    public JComponent getComponent() {
        return label;
    }

    /**
     * {@inheritDoc}
     */
    public Object getValue() {
        // The value is always the label's current text, whatever type was passed to setValue.
        return label.getText();
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(final Object obj) {
        // A null argument throws NullPointerException from toString.
        label.setText(obj.toString());
    }

    /**
     * {@inheritDoc}
     */
    public void addListener(final ChangeListener5 listener) {

    }

    /**
     * {@inheritDoc}
     */
    public void removeListener(final ChangeListener5 listener) {

    }

}
