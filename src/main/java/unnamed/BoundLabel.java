package unnamed;

import java.text.Format;

import javax.swing.JLabel;

/**
 * Wraps a JLabel whose text follows a ValueFilter through a Format. While no value is present the
 * label is disabled and shows "...".
 */
public final class BoundLabel {

    public final JLabel label = new JLabel();
    private final VisibilityTracker binder = new VisibilityTracker();
    private final Format format;

    public BoundLabel(ValueFilter source) {
        this((String) null);
        bindSource(source);
    }

    private BoundLabel(String tooltip) {
        this(new PassThroughFormat(), tooltip);
    }

    private BoundLabel(Format format, String tooltip) {
        this.format = format;
        label.setName("label");
        label.setToolTipText(tooltip);
        // Starts in the placeholder state so the label is not blank before the first value
        // arrives.
        showPlaceholder();
    }

    /**
     * Runs on every change of the filter. With a value, the label is re-enabled and shows the
     * formatted value. Without one, it goes back to the disabled placeholder.
     */
    private void bindSource(final ValueFilter filter) {
        Callback handler = new Callback() {
            public final void run() {
                if (!filter.isEnabled()) {
                    BoundLabel.resetLabel(BoundLabel.this);
                    return;
                }
                BoundLabel.getLabel(BoundLabel.this).setEnabled(true);
                Object value = filter.getValue();
                Format fmt = BoundLabel.getFormat(BoundLabel.this);
                BoundLabel.getLabel(BoundLabel.this).setText(fmt.format(value));
            }
        };
        binder.attach(filter, label, handler);
    }

    private void showPlaceholder() {
        label.setEnabled(false);
        label.setText("...");
    }

    /**
     * Binds a label the caller owns, without a format. A null value and an absent value both show
     * the placeholder, and the enabled state is never touched.
     */
    public static void bindLabel(final ValueFilter filter, final JLabel label, final String placeholder) {
        Callback handler = new Callback() {
            public final void run() {
                if (filter.isEnabled()) {
                    Object value = filter.getValue();
                    label.setText(value == null ? placeholder : String.valueOf(value));
                } else {
                    label.setText(placeholder);
                }
            }
        };
        VisibilityTracker binder = new VisibilityTracker();
        binder.attach(filter, label, handler);
    }

    public static void resetLabel(BoundLabel l) {
        l.showPlaceholder();
    }

    public static JLabel getLabel(BoundLabel l) {
        return l.label;
    }

    public static Format getFormat(BoundLabel l) {
        return l.format;
    }
}
