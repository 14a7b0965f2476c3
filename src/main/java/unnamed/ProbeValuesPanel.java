/*
 * Lays out one row per channel, with a name label on the left and a bordered value label on the
 * right. Each value label is bound to its channel through a ComponentBinder. Enabling the panel
 * binds the labels again; disabling it unbinds them all and blanks their text.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public final class ProbeValuesPanel extends BasePanel {
    private final Channel2[] channels;
    /**
     * Parallel to channels: valueLabels[i] shows channels[i], and refresh and clearValues rely on
     * that pairing.
     */
    private JLabel[] valueLabels;
    private final ComponentBinder updater;

    public ProbeValuesPanel(Channel2[] channels) {
        super(new FormLayout());
        this.updater = new ComponentBinder();
        this.channels = channels;
        this.valueLabels = new JLabel[channels.length];

        // Create labels
        for (int i = 0; i < channels.length; i++) {
            final Channel2 channel = channels[i];
            final JLabel nameLabel = new JLabel(channel.getName() + ":");
            nameLabel.setFont(AppStyles.getControlFont());
            add(nameLabel, GridBagBuilder.create(0, i, 1, 1, 1, 1, GridBagConstraints.WEST, 1, new Insets(0, 0, 6, 0)));

            final JLabel valueLabel = new JLabel();
            valueLabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
            valueLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.GRAY),
                    BorderFactory.createEmptyBorder(1, 2, 1, 2)));
            valueLabel.setForeground(AppStyles.getColor("LiveDataValues"));
            valueLabel.setFont(AppStyles.getControlFont());
            add(valueLabel, GridBagBuilder.create(1, i, 1, 1, 0, 1, GridBagConstraints.EAST, 1, new Insets(0, 12, 6, 0)));
            valueLabels[i] = valueLabel;
        }
        // Placed in column 1 on the row after the last channel.
        add(new Spacer(), new GridBagBuilder(1, channels.length).setGridSize(120, 0).constraints);
        // Binds the labels once at construction, so values show before any setEnabled call.
        refresh();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            refresh();
        } else {
            clearValues();
        }
    }

    private void refresh() {
        for (int i = 0; i < valueLabels.length; i++) {
            updater.bindLabelEnabled(valueLabels[i], channels[i]);
        }
    }

    private void clearValues() {
        // Unbinds every label before blanking the text; setEnabled(true) binds them again through
        // refresh.
        updater.unbindAll();
        for (int i = 0; i < valueLabels.length; i++) {
            valueLabels[i].setText(null);
        }
    }
}
