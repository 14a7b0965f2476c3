package unnamed;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The status column of a row: the status icon, with the status text as its tooltip, on the
 * colour of the row's alarm severity. Icon and tooltip follow their values while the column is
 * showing.
 */
public final class RowComponent {

    public final JComponent component;
    private final JLabel label = new JLabel();
    private final ValueFilter tooltip;
    private final ValueFilter statusIcon;

    /**
     * @param options the row's display options (compact rows get a narrower margin)
     * @param tooltip the status text shown as tooltip
     * @param removalState the module's removal state, or null; the column shows no removal control
     * @param statusIcon the status icon
     */
    public RowComponent(Options options, ValueFilter tooltip, SizedSetting removalState,
            ValueFilter statusIcon) {
        this.tooltip = tooltip;
        this.statusIcon = statusIcon;
        int margin = options.compact ? 2 : 4;
        label.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        label.setOpaque(true);
        component = label;
        Callback refresh = new Callback() {
            public final void run() {
                refresh();
            }
        };
        new VisibilityTracker().attach(new ItemListener2[] { tooltip, statusIcon }, label, refresh);
        refresh();
    }

    /** Colours the column with the severity's colour. */
    public void setModel(AlarmSeverity severity) {
        label.setBackground(severity == null ? null : severity.color);
    }

    private void refresh() {
        Object icon = statusIcon.isEnabled() ? statusIcon.getValue() : null;
        label.setIcon(icon instanceof Icon ? (Icon) icon : null);
        Object text = tooltip.isEnabled() ? tooltip.getValue() : null;
        label.setToolTipText(text == null ? null : String.valueOf(text));
    }
}
