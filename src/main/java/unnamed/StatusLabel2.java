/*
 * Keeps a JLabel in step with a ValueFilter through a callback attached by a VisibilityTracker.
 * While the filter is disabled, the callback shows "..." in the Unavailable colour. Otherwise it
 * shows the filter's value, formatted by the LabelFormatter, in black.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

public final class StatusLabel2 {
    public final JLabel label;
    private final LabelFormatter formatter;
    private final VisibilityTracker binder;

    public StatusLabel2(ValueFilter filter, LabelFormatter formatter) {
        label = new JLabel();
        binder = new VisibilityTracker();
        this.formatter = formatter;
        label.setName("label");
        bind(filter);
    }

    private void bind(final ValueFilter filter) {
        binder.attach(filter, label, new Callback() {
            public final void run() {
                if (!filter.isEnabled()) {
                    getLabel(StatusLabel2.this).setForeground(AppStyles.getColor("Unavailable"));
                    getLabel(StatusLabel2.this).setText("...");
                }
                else {
                    getLabel(StatusLabel2.this).setForeground(Color.BLACK);
                    // The filter's value must be an ExactNumber here; it is formatted as a double.
                    getLabel(StatusLabel2.this).setText(getFormatter(StatusLabel2.this).format(((ExactNumber) filter.getValue()).doubleValue()));
                }
            }
        });
    }

    /**
     * Static accessors that let the anonymous callback reach the label and the formatter.
     */
    public static JLabel getLabel(StatusLabel2 statusLabel) {
        return statusLabel.label;
    }

    public static LabelFormatter getFormatter(StatusLabel2 statusLabel) {
        return statusLabel.formatter;
    }
}
