/*
 * Edits DHCP server settings held in the public model field. The check box writes the enabled flag
 * to the model and then calls refresh. The two address fields write the first and last IP to the
 * model on each change. refresh pulls the model back into the widgets and the status label, and
 * onChange calls it only for changes from this model. The constructor leaves the panel disabled
 * and model unset, so model must be assigned before any event or refresh.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public final class DhcpServerPanel extends BasePanel
{
    private JCheckBox dhcpCheckBox = new JCheckBox("Enable DHCP Server");
    private BasePanel rangePanel = new BasePanel(new FormLayout());
    private AddressField firstAddressField =
        new AddressField(DefaultAddress.INSTANCE);
    private AddressField lastAddressField = new AddressField(DefaultAddress.INSTANCE);
    private JLabel statusLabel = new JLabel();

    /**
     * Assigned from outside; all listeners, refresh and updateStatusLabel read it directly.
     */
    public DhcpSettings model;

    public DhcpServerPanel (ButtonSizer buttonSizer)
    {
        super(new FormLayout());
        dhcpCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        buttonSizer.register(dhcpCheckBox, 80);
        dhcpCheckBox.addActionListener(new ActionListener()
        {
            @Override
            public final void actionPerformed (ActionEvent evt)
            {
                model.setDhcpEnabled(dhcpCheckBox.isSelected());
                // Refreshing right after the write lets the range and status follow the box at
                // once and shows the model's new validity.
                refresh();
            }
        });

        final JLabel firstLabel = new JLabel("First:");
        firstLabel.setLabelFor(firstAddressField);
        buttonSizer.register(firstLabel);

        final JLabel lastLabel = new JLabel("Last:");
        lastLabel.setLabelFor(lastAddressField);
        buttonSizer.register(lastLabel);

        firstAddressField.addChangeListener(new ChangeListener5()
        {
            @Override
            public final void onChange (ChangeEvent4 anEventObject)
            {
                // Each edit of a field pushes its current address straight to the model.
                model.setFirstIp(firstAddressField.address);
            }
        });

        lastAddressField.addChangeListener(new ChangeListener5()
        {
            @Override
            public final void onChange (ChangeEvent4 anEventObject)
            {
                model.setLastIp(lastAddressField.address);
            }
        });

        rangePanel.add(new JLabel("IP address range"),
            new GridBagBuilder(0, 0)
                .setInsets(new Insets(0, 0, 0, 0))
                .constraints);

        rangePanel.add(firstLabel,
            new GridBagBuilder(1, 0)
                .setInsets(new Insets(0, 6, 0, 0))
                .constraints);

        rangePanel.add(firstAddressField,
            new GridBagBuilder(2, 0)
                .setInsets(new Insets(0, 6, 0, 0))
                .constraints);

        rangePanel.add(lastLabel,
            new GridBagBuilder(1, 1)
                .setInsets(new Insets(6, 6, 0, 0))
                .constraints);

        rangePanel.add(lastAddressField,
            new GridBagBuilder(2, 1)
                .setInsets(new Insets(6, 6, 0, 0))
                .constraints);

        add(dhcpCheckBox,
            new GridBagBuilder(0, 0)
                .setInsets(new Insets(0, 0, 0, 0))
                .constraints);

        // The range block sits under the check box with a 60-pixel left inset, and the status
        // label lies to its right.
        add(rangePanel,
            new GridBagBuilder(0, 1)
                .setInsets(new Insets(6, 60, 0, 0))
                .constraints);

        add(statusLabel,
            new GridBagBuilder(1, 1)
                .setInsets(new Insets(6, 30, 0, 0))
                .constraints);

        // The weighted spacer takes the extra width so the form stays left-aligned.
        add(new Spacer(),
            new GridBagBuilder(1, 2)
                .fillHorizontalWeighted()
                .constraints);

        setEnabled(false);
    }

    /**
     * Changes from any object other than the current model are ignored.
     */
    public final void onChange (ItemChangeListener source)
    {
        if (source == model)
        {
            refresh();
        }
    }

    public final void refresh ()
    {
        final boolean enabled = model.isDhcpEnabled();

        // The range fields and status label are enabled only while DHCP is on, but the check box
        // always mirrors the model.
        setComponentEnabled(rangePanel, enabled);
        setComponentEnabled(statusLabel, enabled);

        dhcpCheckBox.setSelected(enabled);
        firstAddressField.setAddress(model.getFirstIp());
        lastAddressField.setAddress(model.getLastIp());

        updateStatusLabel();
    }

    private void updateStatusLabel ()
    {
        final String message = model.getErrorMessage();
        final boolean valid = model.isValid();
        // The icon depends only on isValid, while the text comes separately from getErrorMessage.
        final ImageIcon icon = valid
                               ? IconLoader.OK.getIconFor(this)
                               : IconLoader.ERROR.getIconFor(this);


        statusLabel.setText(message);
        statusLabel.setIcon(icon);
    }
}
