/*
 * Builds a Swing panel that shows a port's status label and name, plus a side panel with an
 * administrative label on the west and an up/down indicator on the east. Visibility trackers
 * attached to the model's values rerun callbacks. One callback rewrites the name with a " -
 * Disabled" suffix, and two others recompute whether the admin label is visible. The constructor
 * creates panel and sidePanel and assigns model before calling the two add methods, which read all
 * three.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class PortStatusPanel {
    public final JPanel panel;
    /**
     * Nested in the east region of panel; it holds the admin label on its west and the port
     * indicator on its east.
     */
    private final JPanel sidePanel;
    private final PortModel model;

    private void addPortIndicator()
    {
        final IndicatorLabel indicator = new IndicatorLabel(model.statusValue, "Port is up", "Port is down");
        sidePanel.add(indicator.label, "East");
    }

    private void addAdminIndicator()
    {
        // Both trackers below run the same refresh, so the label's visibility is recomputed when
        // either the status value or the admin value fires.
        final BoundLabel adminLabel = new BoundLabel(model.labelValue);
        (new VisibilityTracker()).attach(model.statusValue, panel, new Callback() {

            public final void run()
            {
                refreshIndicator(PortStatusPanel.this, adminLabel);
            }

        }
);
        (new VisibilityTracker()).attach(model.adminValue, panel, new Callback() {

            public final void run()
            {
                refreshIndicator(PortStatusPanel.this, adminLabel);
            }

        }
);
        sidePanel.add(adminLabel.label, "West");
    }

    private void updateIndicator(BoundLabel boundlabel)
    {
        // The label stays visible while model.status is available. Otherwise it is shown only when
        // statusValue is enabled and holds Boolean.TRUE; a non-Boolean value throws
        // ClassCastException.
        boolean flag = true;
        if(!model.status.isAvailable())
            flag = model.statusValue.isEnabled() && ((Boolean)model.statusValue.getValue()).booleanValue();
        boundlabel.label.setVisible(flag);
    }

    public PortStatusPanel(PortModel model)
    {
        panel = new JPanel(new BorderLayout(3, 3));
        sidePanel = new JPanel(new BorderLayout(3, 3));
        this.model = model;
        JLabel label = new JLabel(model.status.label);
        final JLabel valueLabel = new JLabel(model.status.name);
        panel.add(label, "West");
        panel.add(valueLabel, "Center");
        panel.add(sidePanel, "East");
        (new VisibilityTracker()).attach(model.enabledValue, valueLabel, new Callback() {

            public final void run()
            {
                // Shows the plain name when enabledValue is disabled or holds true; only an
                // enabled false value appends " - Disabled".
                ValueFilter value = getModel(PortStatusPanel.this).enabledValue;
                if(!value.isEnabled() || ((Boolean)value.getValue()).booleanValue())
                    valueLabel.setText(model.status.name);
                else
                    valueLabel.setText((new StringBuffer()).append(model.status.name).append(" - Disabled").toString());
            }

        }
);
        addAdminIndicator();
        addPortIndicator();
        Layouter.applyFont(panel, AppStyles.getDialogFont());
    }

    /**
     * These static accessors let the anonymous callbacks reach the private model and
     * updateIndicator.
     */
    public static PortModel getModel(PortStatusPanel panel)
    {
        return panel.model;
    }

    public static void refreshIndicator(PortStatusPanel panel, BoundLabel boundlabel)
    {
        panel.updateIndicator(boundlabel);
    }

    static {
        new Insets(0, 3, 0, 3);
    }
}
