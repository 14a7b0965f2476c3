/*
 * A config panel that shows a tip label, with an icon from the supplied factory, only while the
 * panel is active. It declares no model identifiers, and its status and model-change handlers do
 * nothing.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A panel with a tip label that is only visible while the panel is active.
 */
public final class TipPanel extends ConfigPanelBase implements EventSink {
    private final Spacer body;
    private final JLabel label;

    public TipPanel(String tipText, IconFactory controller) {
        label = new JLabel();
        body = new Spacer();

        // Instantiate and link the panel components.
        label.setText(tipText);
        label.setIcon(controller.createIcon(this));
        label.setHorizontalTextPosition(SwingConstants.RIGHT);
        // The label starts hidden; only setActive(true) shows it.
        label.setVisible(false);

        setLayout(new FormLayout());
        // The label sits in cell 0,0 with zero weight, while the spacer at 1,1 has weight 1 in
        // both directions and fills its cell, which holds the label in the top-left corner.
        add(label, new GridBagSpec(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(body, new GridBagSpec(1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final ModelIdentifier[] getModelIdentifiers() {
        return new ModelIdentifier[0];
    }

    public final void onStatusEvent(ViewRegistry statusChecker) {
    }

    public final void onModelChanged(ItemChangeListener coordinator, ChangeEvent3 category) {
    }

    public final void setActive(boolean active) {
        // The superclass records the state first, and the label's visibility then follows the same
        // flag.
        super.setActive(active);
        label.setVisible(active);
    }
}
